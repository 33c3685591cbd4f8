package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.Logger

/**
 * The SpacingItemDecoration is designed for adding spacing between items in the RecyclerView.
 * It only works with StaggeredGridLayoutManager and sets the item offsets according to the
 * span index of each item.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val spanCount: Int = 3,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Integer division, so an odd spacing loses a pixel. For example, spacing 5 gives 2, and two
     * adjacent half-gaps make 4.
     */
    private val halfSpacing = spacing / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Full-span items skip the column rules below. Without includeEdge, outRect is left as
            // received.
            if (layoutParams.isFullSpan) {
                // Full-span items only get top spacing, and only when includeEdge is set.
                if (includeEdge) {
                    outRect.top = spacing
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                return
            }
            val spanIndex = layoutParams.spanIndex
            // Each column gap is made of two halfSpacing pieces. The outer columns add nothing on
            // their outer side, so no edge spacing is added.
            when (spanIndex) {
                // In case of span index 0 it means it should have the left side aligned.
                0 -> {
                    // Standard spacing: top.
                    outRect.top = spacing
                    outRect.bottom = 0

                    // Half spacing on the inner side only.
                    outRect.left = 0
                    outRect.right = halfSpacing
                }
                // Last view, it should have the right side aligned.
                spanCount - 1 -> {
                    // Standard spacing: top.
                    outRect.top = spacing
                    outRect.bottom = 0

                    // Half spacing on the inner side only.
                    outRect.left = halfSpacing
                    outRect.right = 0
                }
                // if inner view, apply half spacing on both sides.
                else -> {
                    // standard spacing: top.
                    outRect.top = spacing
                    outRect.bottom = 0

                    // Half spacing on the left and on the right.
                    outRect.right = halfSpacing
                    outRect.left = halfSpacing

                }
            }
        } else {
            // This runs for every laid-out item, and no offsets are set.
            Logger.warn("Decorator can't be added because LayoutManager isn't a StaggeredGridLayoutManager")
        }
    }
}
