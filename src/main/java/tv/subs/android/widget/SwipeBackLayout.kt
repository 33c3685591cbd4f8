/*
 * onInterceptTouchEvent watches the gestures its children get and takes one over once it has moved
 * down more than the touch slop. onTouchEvent then consumes the rest and decides on ACTION_UP by
 * the distance from the down point. Both methods share downY and dragging, and with pull-to-back
 * off both step aside.
 */
package tv.subs.android.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pulling down past a quarter of its height finishes the host activity, while pull-to-back is
 * enabled.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var enablePullToBack = true
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    fun setEnablePullToBack(enable: Boolean) {
        enablePullToBack = enable
        if (!enable) dragging = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enablePullToBack) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            // Only downward movement counts; an upward or sideways drag stays with the children.
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once enabled, every event reaching this view is consumed, including ones no child took.
        if (!enablePullToBack) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                // On a 1600 px high layout a release more than 400 px below the down point
                // finishes the screen. Only a context that is itself an Activity is finished.
                if (event.y - downY > height / 4f) (context as? Activity)?.finish()
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
