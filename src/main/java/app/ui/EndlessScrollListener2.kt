/*
 * Watches a RecyclerView that uses a StaggeredGridLayoutManager and calls the load-more callback
 * once the visible items reach the adapter's item count. Scroll state changes go to a separate
 * boolean listener: true when dragging starts, false when scrolling goes idle.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.Logger

class EndlessScrollListener2 : RecyclerView.OnScrollListener() {

    private var onLoadMore: (() -> Unit)? = null
    private var scrollingListener: ((Boolean) -> Unit)? = null
    /**
     * Keeps its last value when findFirstVisibleItemPositions returns null or an empty array, so the previous first visible
     * position is reused.
     */
    private var firstVisibleItem = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> scrollingListener?.invoke(true)
            RecyclerView.SCROLL_STATE_IDLE -> scrollingListener?.invoke(false)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Get the layout manager
        recyclerView.layoutManager.also {
            if (it is StaggeredGridLayoutManager) {

                val visibleItemCount = it.childCount
                val totalItemCount = it.itemCount

                // Passing null lets the layout manager allocate the array with one entry per span,
                // and only the first span's position is used.
                val firstVisibleItemList = it.findFirstVisibleItemPositions(null)
                if (firstVisibleItemList != null && firstVisibleItemList.isNotEmpty()) firstVisibleItem = firstVisibleItemList.first()

                // For example, 6 children with first visible 14 and 20 items gives 20 >= 20, so
                // the callback runs, and it runs again on each later scroll event while this still
                // holds.
                if (visibleItemCount + firstVisibleItem >= totalItemCount) onLoadMore?.invoke()

            } else {
                // Also reached when no layout manager is attached, since null is not a
                // StaggeredGridLayoutManager.
                Logger.warn("Endless Scroll Listener can't be added because LayoutManager isn't a StaggeredGridLayoutManager")
            }
        }
    }

    fun setOnLoadMore(onLoadMore: (() -> Unit)?) {
        this.onLoadMore = onLoadMore
    }

}
