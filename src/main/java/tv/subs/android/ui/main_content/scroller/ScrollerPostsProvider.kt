/*
 * Each call builds a new LoadMoreScrollListener whose load-more action asks the scroller's
 * presenter for more posts. The presenter is read from the scroller when the listener is built,
 * not when the action runs.
 */
package tv.subs.android.ui.main_content.scroller

import postfeed.PostFeedPresenter
import app.ui.LoadMoreScrollListener

internal class ScrollerPostsProvider(
    private val scroller: HorizontalContentScroller
) : Function0<LoadMoreScrollListener> {

    override fun invoke(): LoadMoreScrollListener {
        val scrollListener = LoadMoreScrollListener()
        scrollListener.loadMoreAction = LoadMorePostsReference(scroller.presenter)
        return scrollListener
    }

    private class LoadMorePostsReference(
        private val presenter: PostFeedPresenter
    ) : Function0<Unit> {

        override fun invoke() {
            presenter.loadMorePosts()
        }
    }
}
