package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that fires [ScrollDirectionListener.onDirectionChanged]
 * events when scrolling comes to rest at a different first visible item.
 */
open class ScrollTrackingRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    enum class ScrollDirection { FORWARD, BACKWARD }

    interface ScrollDirectionListener {
        fun onDirectionChanged(direction: ScrollDirection)
    }

    var scrollListener: ScrollDirectionListener? = null

    /** Position of the first visible item, or -1 without a LinearLayoutManager. */
    val currentPosition: Int
        get() = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

    /**
     * Starts at 0, so the first rest at position 0 fires nothing, and at a later position fires
     * FORWARD.
     */
    private var lastPosition: Int = 0

    init {
        addOnScrollListener(PositionScrollListener(this))
    }

    /**
     * Scroll one item in the given [direction].
     * Returns true if the scroll was initiated, false if there is no current
     * position or it is already at the boundary.
     */
    fun scrollInDirection(direction: ScrollDirection): Boolean {
        val pos = currentPosition
        if (pos < 0) return false
        val target = when (direction) {
            ScrollDirection.FORWARD -> pos + 1
            ScrollDirection.BACKWARD -> pos - 1
        }
        // A missing or empty adapter counts as zero items, so the method returns false for either
        // direction.
        if (target < 0 || target >= (adapter?.itemCount ?: 0)) return false
        // The smooth scroll is queued on the view, so it starts only after this method has
        // returned true.
        post { smoothScrollToPosition(target) }
        return true
    }

    internal fun dispatchScrollDirection() {
        val current = currentPosition
        // Without a LinearLayoutManager or a visible item, nothing fires and lastPosition is kept.
        if (current < 0) return
        if (current > lastPosition) {
            scrollListener?.onDirectionChanged(ScrollDirection.FORWARD)
        } else if (current < lastPosition) {
            scrollListener?.onDirectionChanged(ScrollDirection.BACKWARD)
        }
        // Updated even when unchanged, so a rest at the same position fires no event.
        lastPosition = current
    }
}
