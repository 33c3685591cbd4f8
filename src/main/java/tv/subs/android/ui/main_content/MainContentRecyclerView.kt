/*
 * Turns raw touches on a RecyclerView into tap, double-tap, long-press, pinch and swipe callbacks
 * on an optional GesturesListener. Events go first to a GestureDetector driven by
 * TapGestureListener. With two fingers and zoom allowed, they go to a ScaleGestureDetector driven
 * by PinchGestureListener instead. Both listeners receive this view and read its flags and
 * getTapLocation. The base class scrolls only once the horizontal move since the last down exceeds
 * the touch slop.
 */
package tv.subs.android.ui.main_content

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView
import app.maincontent.PostViewHolder
import app.ui.Logger as LogUtils
import app.ui.getTouchSlop
import utils.isZoomDisabled
import tv.subs.android.widget.ScrollTrackingRecyclerView

/**
 * RecyclerView extension for receiving gestures from user and processing them.
 */
class MainContentRecyclerView(context: Context, attrs: AttributeSet?) : ScrollTrackingRecyclerView(context, attrs) {

    /**
     * Registered listener for receiving gestures.
     */
    var gesturesListener: GesturesListener? = null

    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector
    /**
     * Read once at construction; when true, two-finger events fall through to single-finger
     * handling.
     */
    private val zoomDisabled: Boolean

    /**
     * The x of the last ACTION_DOWN, used as the origin for the slop check.
     */
    private var downX: Float = 0f
    private var tapEnabled: Boolean = true
    /**
     * While false, both touch methods consume every event, which also keeps children from
     * receiving them. It is set false for 500 ms after a pinch finger lifts.
     */
    private var touchEnabled: Boolean = true
    /**
     * Recomputed on each ACTION_DOWN; true only when the current position is the first or last
     * item.
     */
    private var swipeAllowed: Boolean = false
    /**
     * Set when a long press starts and cleared on the next ACTION_UP, so whichever touch method
     * sees that up first reports FINISHED.
     */
    private var longPressed = false

    /**
     * Current post located in the view at any time.
     * @return The current post view holder or null if not found/detected yet.
     */
    val currentPostView: PostViewHolder?
        get() {
            // currentPosition comes from the base class; NO_POSITION means no item has been
            // tracked yet.
            if (currentPosition == RecyclerView.NO_POSITION) {
                LogUtils.logWarning("Current post NO_POSITION")
                return null
            }

            val currentPostView = findViewHolderForAdapterPosition(currentPosition)
            if (currentPostView == null) {
                LogUtils.logWarning("Current post view null")
            }

            return currentPostView as? PostViewHolder
        }

    init {
        zoomDisabled = isZoomDisabled(context)
        gestureDetector = GestureDetector(context, TapGestureListener(this))
        scaleDetector = ScaleGestureDetector(context, PinchGestureListener(this))
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) {
            return true
        }

        gestureDetector.onTouchEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_UP && longPressed) {
            longPressed = false
            gesturesListener?.onLongPress(getTapLocation(event), GesturesListener.LoadPhase.FINISHED)
        }

        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) {
            return true
        }

        // Two-finger events go only to the scale detector and are consumed, so the list neither
        // scrolls nor reports taps during a pinch.
        if (event.pointerCount == 2 && !zoomDisabled) {
            scaleDetector.onTouchEvent(event)

            if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // Lifting one of the two fingers blocks all touch handling for 500 ms, so the
                // remaining finger is not read as a scroll or tap.
                touchEnabled = false

                postDelayed({
                    touchEnabled = true
                }, 500)
            }

            return true
        }

        gestureDetector.onTouchEvent(event)

        if (event.actionMasked == MotionEvent.ACTION_UP && longPressed) {
            longPressed = false
            gesturesListener?.onLongPress(getTapLocation(event), GesturesListener.LoadPhase.FINISHED)
        }

        val x = event.x

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The elvis binds tighter than ==, so the comparison is with the last index, or
                // with -1 when there is no adapter. With 5 items, positions 0 and 4 allow swipes.
                swipeAllowed = currentPosition == 0 || currentPosition == adapter?.itemCount?.minus(1) ?: -1
                downX = x

                return super.onTouchEvent(event)
            }
            else -> {
                // Moves within the slop are consumed without scrolling, and only x is compared.
                // With a slop of 24 px, a finger 20 px from downX does nothing, while 30 px lets
                // the base class scroll.
                return if (Math.abs(x - downX) > getTouchSlop()) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
        }
    }

    /**
     * Called from long press action in [TapGestureListener].
     */
    fun setLongPressed(isPressed: Boolean) {
        longPressed = isPressed
    }

    /**
     * Flag for enabling recognising single taps on screen - disabled after a double tap.
     */
    fun setTapEnabled(enabled: Boolean) {
        tapEnabled = enabled
    }

    /**
     * Whether single taps are currently recognised.
     */
    val isTapEnabled: Boolean
        get() = tapEnabled

    /**
     * Whether horizontal swipes are forwarded to the gestures listener.
     */
    val isSwipeAllowed: Boolean
        get() = swipeAllowed

    /**
     * Calculate tapped location relative to the area around the center of the screen.
     *
     * @return The location, where user tapped the screen.
     */
    internal fun getTapLocation(event: MotionEvent): GesturesListener.Alignment {
        // Integer division comes first: a width of 1080 gives 1080 / 100 * 20 = 200, and a width
        // of 1079 also gives 10 * 20 = 200.
        val margin = width / 100 * 20

        val x = width - margin

        val centerArea = PointF(width / 2f, height / 2f)

        // Middle band spans the side margins horizontally and 300 px above and below the vertical
        // centre; with width 1080, x runs from 200 to 880.
        val middle = RectF(margin.toFloat(), centerArea.y - 300, x.toFloat(), centerArea.y + 300)

        // Checked in order. A tap inside the band is MIDDLE; outside it, x of at most 200 is LEFT,
        // x of at least 880 is RIGHT, and anything between them, above or below the band, is
        // CENTER.
        return when {
            middle.contains(event.x, event.y) -> GesturesListener.Alignment.MIDDLE
            event.x <= margin -> GesturesListener.Alignment.LEFT
            event.x >= x -> GesturesListener.Alignment.RIGHT
            else -> GesturesListener.Alignment.CENTER
        }
    }
}
