/*
 * Reacts to swipes on a HorizontalContentScroller: a downward swipe tells the scroller's gestures
 * listener that scrolling stopped, other swipe directions and taps are reported as handled, and
 * long presses do nothing.
 */
package tv.subs.android.ui.main_content.scroller

import android.view.MotionEvent
import tv.subs.android.util.SwipeGestureListener
import tv.subs.android.util.SwipeGestureListener.SwipeDirection

class ScrollerGestureListener internal constructor(private val scroller: HorizontalContentScroller) : SwipeGestureListener() {

    override fun handleDirection(direction: SwipeDirection): Boolean {
        return when(direction) {
            SwipeDirection.down -> {
                // Nothing is notified when the scroller has no gestures listener set.
                scroller.gesturesListener?.onScrollStopped()
                false
            }
            else -> true
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }
}
