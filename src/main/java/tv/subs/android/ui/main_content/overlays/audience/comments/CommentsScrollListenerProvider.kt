/*
 * Supplies a load-more scroll listener for the comments list.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

import app.ui.LoadMoreScrollListener

class CommentsScrollListenerProvider(private val view : ContentAudienceCommentsView) {

    operator fun invoke() : LoadMoreScrollListener {
        // Each call returns a new listener; the bound reference captures the current presenter
        // when it is built.
        return LoadMoreScrollListener().apply { loadMoreAction = view.presenter::loadMoreComments }
    }

}
