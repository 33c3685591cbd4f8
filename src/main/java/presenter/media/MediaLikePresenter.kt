/*
 * Sends like or unlike requests for one media item of a post. On each response it writes the new
 * like state into the post repository and reports it to the attached view. attachView supplies the
 * view and a starting post, and toggleLike replaces that post before choosing a request from the
 * media's current isLiked flag. Each request subscription is added to one shared container, which
 * dispose clears.
 */
package presenter.media

import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import rx.subscriptions.CompositeSubscription
import errors.ErrorHandler
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.service.EventTracker
import tv.subs.android.service.PostRepository
import tv.subs.android.service.api.MediaRestService

class MediaLikePresenter(
        private val mediaRestService: MediaRestService,
        private val errorHandler: ErrorHandler,
        private val analyticsService: EventTracker,
        private val mainContentRepository: PostRepository) {

    interface LikeView {
        fun onPostLiked(isLiked: Boolean, likesCount: Int, post: Post)
    }

    //region Fields
    private lateinit var post: Post
    /**
     * Null until attachView is called. While it is null, responses still update the repository but
     * nothing is notified.
     */
    private var view: LikeView? = null
    private val disposables = CompositeSubscription()

    fun attachView(view: LikeView, post: Post) {
        this.view = view
        this.post = post
    }

    fun dispose() {
        disposables.clear()
    }

    /**
     * Stores the post before branching, because like and unlike read the field when sending the
     * request and keep that post for the response.
     */
    fun toggleLike(post: Post, media: Media) {
        this.post = post
        if(media.isLiked) {
            unlike(media)
        } else {
            like(media)
        }
    }

    private fun like(media: Media) {
        // Captured locally so the response updates the post the request was sent for, even if
        // toggleLike later replaces the field.
        val post = this.post
        val d = mediaRestService
                .likeOld(post.id, media.id)
                .asAndroidIoTask()
                .subscribe({
                    // The server count replaces the local one. For example, a newCount of 5 gives
                    // a copy with isLiked true and likesCount 5.
                    val toUpdate = media.copy(isLiked = true, likesCount = it.newCount.toInt())
                    val updated = post.updateMedia(toUpdate)
                    mainContentRepository.updateMedia(toUpdate, updated.id, false)
                    view?.onPostLiked(true, it.newCount.toInt(), updated)
                }, {
                    // Failures are only logged, so neither the repository nor the view hears of
                    // them and the view keeps its old state.
                    errorHandler.logInternal(it)
                })
        d.addToSubscriptions(disposables)

        // Runs right after subscribing rather than in the success callback, so the event is sent
        // whatever the request's outcome.
        analyticsService.trackEvent(EventTracker.AnalyticsEvent2.LIKED_CONTENT, mapOf(
                "postId" to post.id,
                "mediaId" to media.id))
    }

    private fun unlike(media: Media) {
        val post = this.post
        val d = mediaRestService
                .unLikeOld(post.id, media.id)
                .asAndroidIoTask()
                .subscribe({
                    // The mirror of like: isLiked becomes false and likesCount takes the server's
                    // count.
                    val toUpdate = media.copy(isLiked = false, likesCount = it.newCount.toInt())
                    var updated = post.updateMedia(toUpdate)
                    mainContentRepository.updateMedia(toUpdate, updated.id, false)
                    view?.onPostLiked(false, it.newCount.toInt(), updated)
                }, {
                    errorHandler.logInternal(it)
                })
        d.addToSubscriptions(disposables)
    }

}
