package tv.subs.android.ui.main_content

import android.view.MotionEvent
import app.ui.Logger as LogUtils
import tv.subs.android.util.SwipeGestureListener

/**
 * Gesture listener to be installed in top of the recyclerview
 * and perform additional operations.
 */
internal class TapGestureListener(private val recyclerView: MainContentRecyclerView) : SwipeGestureListener() {

    /**
     * A double tap is reported as onDoubleTap and a single tap as onSingleTap, both for the
     * tapped region.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        dispatchTap(event, true)

        //when double tapping - followup single tap should be ignored
        recyclerView.setTapEnabled(false)

        return true
    }

    override fun onLongPress(event: MotionEvent) {
        // Sets the flag so that MainContentRecyclerView reports FINISHED on the ACTION_UP that
        // ends this press.
        recyclerView.setLongPressed(true)

        val tapLocation = recyclerView.getTapLocation(event)

        recyclerView.gesturesListener?.onLongPress(tapLocation, GesturesListener.LoadPhase.STARTED)
    }

    override fun onSwipe(direction: SwipeDirection): Boolean {
        when (direction) {
            SwipeDirection.up -> {
                recyclerView.gesturesListener?.onGesturesReset()
            }
            SwipeDirection.down -> {
                recyclerView.gesturesListener?.onScrollStopped()
            }
            else -> {
                // Sideways swipes are forwarded only when the recycler view allowed them at the
                // last ACTION_DOWN.
                if (recyclerView.isSwipeAllowed) {
                    recyclerView.gesturesListener?.onHorizontalSwipe(direction)
                }
            }
        }

        return false
    }

    /**
     * The flag cleared by onDoubleTap swallows exactly one confirmed single tap, then resets so
     * later taps dispatch again.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        //standard recognizes tap and at same time doubletap

        if (recyclerView.isTapEnabled) {
            //recognized tap
            dispatchTap(event)
        } else {
            //doubletap handled already, don't block further single taps though
            recyclerView.setTapEnabled(true)
        }

        return true
    }

    private fun dispatchTap(event: MotionEvent, isDoubleTap: Boolean = false) {
        val tapLocation = recyclerView.getTapLocation(event)

        LogUtils.logDebug("Tapped ${tapLocation.name}, isDoubleTap: $isDoubleTap")

        if (isDoubleTap) {
            recyclerView.gesturesListener?.onDoubleTap(tapLocation)
        } else {
            recyclerView.gesturesListener?.onSingleTap(tapLocation)
        }
    }
}
