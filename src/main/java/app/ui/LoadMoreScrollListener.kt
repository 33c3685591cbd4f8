/*
 * Scroll listener that calls loadMoreAction once the user nears the end of a list laid out by a
 * LinearLayoutManager.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
    companion object {
        const val VISIBLE_THRESHOLD = 5
    }

    public var loadMoreAction: (() -> Unit)? = null

    val threshold = VISIBLE_THRESHOLD

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Any other layout manager makes this cast throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // For example, first visible 10, 6 visible and a threshold of 5 sum to 21, which triggers
        // once the total is 21 or fewer.
        val endHasBeenReached = firstVisibleItem + visibleItemCount + threshold >= totalItemCount

        // This fires on every scroll event while the user is near the end, so the action may run
        // many times.
        if (endHasBeenReached) {
            loadMoreAction?.run {
                this()
            }
        }
    }
}
