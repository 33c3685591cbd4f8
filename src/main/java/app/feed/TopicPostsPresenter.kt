/*
 * Pages a topic's posts from PostRestService by hashtag text, keeping per hashtag the posts loaded
 * so far and whether the end was reached, and passes each new page to an attached TopicPostsView.
 * The order of calls matters: callers must call cachePosts for a hashtag before loadMorePosts,
 * attach a view to receive results, and call detachView to cancel requests that are still running.
 */
package app.feed

import errors.ErrorHandler
import errors.ServiceError
import app.ui.handleEmptyResult
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Post
import tv.subs.android.service.api.PostRestService
import app.ui.addAllUnique
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask

class TopicPostsPresenter(
    private val postRestService: PostRestService,
    private val errorHandler: ErrorHandler
) {
    interface TopicPostsView {
        fun onMoreTopicsPosts(posts: List<Post>)
        fun onError(error: ServiceError)
    }

    private var view: TopicPostsView? = null
    /**
     * A single flag covers every hashtag, so only one page request runs at a time across all
     * topics.
     */
    private var isLoading: Boolean = false
    private val topicPosts = mutableMapOf<String, List<Post>>()
    private val allPostForTopicLoaded = mutableMapOf<String, Boolean>()
    private val disposables = CompositeSubscription()

    fun attachView(view: TopicPostsView) {
        this.view = view
    }

    fun detachView() {
        view = null
        disposables.clear()
        // doOnTerminate does not run when the subscription is cleared, so the flag is reset here;
        // otherwise later loads would stay blocked.
        isLoading = false
    }

    fun loadMorePosts(hashtag: Hashtag) {
        // The !! throws if cachePosts was never called for this hashtag; otherwise nothing is
        // requested once the end was reached or while another load is running.
        if (!allPostForTopicLoaded[hashtag.text]!! && !isLoading) {
            isLoading = true
            // The cursor is the lastMediaCreatedAt of the last cached post, or null when nothing
            // is cached, so each page continues after the posts already held.
            val disposable = postRestService
                .getPostsByHashTag(hashtag.text, POST_LIMIT, topicPosts[hashtag.text]?.lastOrNull()?.lastMediaCreatedAt)
                .asAndroidIoTask()
                .map { it.posts }
                .handleEmptyResult()
                .doOnTerminate { isLoading = false }
                .subscribe({ posts ->
                    // An empty page means every post of this topic has been loaded
                    if (posts.isEmpty()) {
                        allPostForTopicLoaded[hashtag.text] = true
                    } else {
                        // Merges into a copy of the cached list, but the view is given only this
                        // page, not the merged list.
                        val cachedPosts = topicPosts[hashtag.text]?.toMutableList()
                        if (cachedPosts == null) {
                            topicPosts[hashtag.text] = posts
                        } else {
                            cachedPosts.addAllUnique(posts)
                            topicPosts[hashtag.text] = cachedPosts
                        }
                        view?.onMoreTopicsPosts(posts)
                    }
                }, { throwable ->
                    errorHandler.logInternal(throwable)
                    view?.onError(ServiceError(throwable))
                })
            disposable.addToSubscriptions(disposables)
        }
    }

    fun cachePosts(hashtag: Hashtag, posts: List<Post>) {
        topicPosts[hashtag.text] = posts
        // Replaces the cache and reopens paging for this hashtag, even if its end had been reached
        // before.
        allPostForTopicLoaded[hashtag.text] = false
    }

    companion object {
        private const val POST_LIMIT = 15
    }
}
