/*
 * Connects the post repository to a PostFeedView. attach stores the view and subscribes to
 * single-post changes and whole-list reloads, forwarding each to the matching view callback.
 * loadPosts fetches the first page, and loadMorePosts fetches later pages using the last loaded
 * post's lastMediaCreatedAt as the cursor. All subscriptions share one composite, so detach
 * cancels live streams and in-flight loads together and drops the view.
 */
package postfeed

import app.ui.addAllUnique
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import errors.ErrorHandler
import errors.ServiceError
import tv.subs.android.model.Post
import tv.subs.android.service.PostRepository
import tv.subs.android.service.PostRepository.PostAction
import tv.subs.android.service.PostRepository.PostChange

class PostFeedPresenter(
    private val mainContentRepository: PostRepository,
    private val errorHandler: ErrorHandler
) {
    companion object {
        private const val ITEMS_PER_PAGE = 15
    }

    private val disposables = rx.subscriptions.CompositeSubscription()
    private val loadedPosts: MutableList<Post> = mutableListOf()
    /**
     * Set while a next-page request is running, so repeated calls do not send duplicate requests
     * for the same cursor. It is cleared on success, on error and on detach.
     */
    private var isLoadingMorePosts = false
    private var view: PostFeedView? = null

    fun attach(view: PostFeedView) {
        this.view = view
        mainContentRepository.observePostChanges()
            .asAndroidIoTask()
            .subscribe(::onPostChanged, errorHandler::logInternal)
            .addToSubscriptions(disposables)
        mainContentRepository.observePosts()
            .asAndroidIoTask()
            .subscribe(::reloadPosts, errorHandler::logInternal)
            .addToSubscriptions(disposables)
    }

    private fun onPostChanged(postChange: PostChange) {
        when (postChange.action) {
            PostAction.Update -> view?.onPostUpdated(postChange.post)
            PostAction.Delete -> view?.onPostRemoved(postChange.post)
            PostAction.Add -> view?.onPostInserted(postChange.post)
            PostAction.Move -> view?.onPostMoved(postChange.post, postChange.position)
        }
    }

    /**
     * Replaces the local copy entirely, so the paging cursor follows the latest list from the
     * repository.
     */
    private fun reloadPosts(posts: List<Post>) {
        loadedPosts.clear()
        loadedPosts += posts
        view?.onPostsReloaded(posts)
    }

    fun detach() {
        this.view = null
        disposables.clear()
        isLoadingMorePosts = false
    }

    fun loadPosts() {
        mainContentRepository.loadPostsForFeed(ITEMS_PER_PAGE)
            .asAndroidIoTask()
            .subscribe({ posts ->
                loadedPosts.clear()
                loadedPosts += posts
                view?.onPostsLoaded(posts)
            }, { e ->
                // Errors of the first page are not shown to the view
                ServiceError(e).isNotFoundError()
            })
            .addToSubscriptions(disposables)
    }

    fun loadMorePosts() {
        // Without a first page there is no cursor, so nothing is requested.
        if (loadedPosts.isEmpty() || isLoadingMorePosts) return
        isLoadingMorePosts = true
        val lastItem = loadedPosts.last().lastMediaCreatedAt
        mainContentRepository.loadPostsForFeed(ITEMS_PER_PAGE, lastItem)
            .asAndroidIoTask()
            .subscribe({ posts ->
                isLoadingMorePosts = false
                loadedPosts.addAllUnique(posts)
                view?.onMorePostsLoaded(posts)
            }, { e ->
                isLoadingMorePosts = false
                val error = ServiceError(e)
                // A not-found error is not reported to the view; any other failure is.
                if (!error.isNotFoundError()) {
                    view?.showErrorLoadingPosts(error)
                }
            })
            .addToSubscriptions(disposables)
    }
}
