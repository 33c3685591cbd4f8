package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Automatically call [loadMoreAction] when the scroll position nears the bottom,
 * supporting lazy-loaded RecyclerViews.
 */
class EndlessScrollListener : LoadMoreScrollListener() {

    private var previousTotal = 0 // The total number of items in the dataset
                                       // before the last load more call
    private var loading = true // True if we are still waiting for the last set

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Throws ClassCastException unless the layout manager is a LinearLayoutManager or a
        // subclass.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // When the list shrinks, the baseline drops to the new size. An empty list keeps loading
        // set, so its first fill is not taken as a reason to load more.
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount
            if (totalItemCount == 0) this.loading = true
        }
        // Growth while loading means the pending page has arrived.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false
            previousTotal = totalItemCount
        }

        // For example, first visible 40, 8 visible, threshold 5 and total 53 triggers a load.
        // Loading then blocks repeat calls until the count grows.
        if (!loading && (firstVisibleItem + visibleItemCount + threshold
                    >= totalItemCount)) {
            loadMoreAction?.invoke()
            loading = true
        }
     }
}
