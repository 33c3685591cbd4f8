/*
 * Reports the adapter position of the view the SnapHelper would snap to, and calls the callback
 * only when that position differs from the last one reported. The mode decides whether the check
 * runs on every scroll event or only once scrolling becomes idle.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapPositionListener(
    private val snapHelper: SnapHelper,
    private var snapMode: Int,
    private var onPositionChanged: ((Int) -> Unit)?
) : RecyclerView.OnScrollListener() {
    /**
     * Starts as NO_POSITION so the first snap position found is always reported.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    // Function to dispatch snapping position
    private fun dispatchSnapPosition(recyclerView: RecyclerView) {
        // Without a layout manager or a snap view nothing is reported and lastPosition is kept.
        val layoutManager = recyclerView.layoutManager ?: return
        val current =
            snapHelper.findSnapView(
                layoutManager
            ) ?: return
        val position = layoutManager.getPosition(current)
        if (lastPosition != position) {
            onPositionChanged?.invoke(position)
            lastPosition = position
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (snapMode == NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (snapMode == NOTIFY_ON_SCROLL) {
            dispatchSnapPosition(recyclerView)
        }
    }

    companion object {
        // Checks the snapped position on every scroll event
        const val NOTIFY_ON_SCROLL = 0

        // Checks the snapped position only once scrolling has stopped
        const val NOTIFY_ON_SCROLL_STATE_IDLE = 1
    }
}
