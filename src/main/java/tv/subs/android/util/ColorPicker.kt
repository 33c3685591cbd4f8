/*
 * Draws a hue ring around a centre disc and turns touches into fully saturated, full-value
 * colours. onTouchEvent sets color, keeps the previous colour in oldCenterColor when a new press
 * starts, notifies the listener and redraws. onDraw then paints the left half of the disc in the
 * old colour and the right half in the current one, or the whole disc in the current one.
 */
package tv.subs.android.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.min

/**
 * A hue wheel: touching the ring picks the colour at that angle and reports it to the listener.
 * The centre shows the picked colour, and also the previous one when showOldCenterColor is on.
 */
class ColorPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }

    /**
     * SweepGradient runs clockwise from the right-hand side on screen, so hue falls as the angle
     * grows. The closing RED joins the ring without a seam.
     */
    private val hues = intArrayOf(
        Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
    )
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnColorChangedListener? = null
    private var showOldCenterColor = true
    private var oldCenterColor = Color.WHITE

    var color: Int = Color.WHITE
        private set

    fun setOnColorChangedListener(listener: OnColorChangedListener?) {
        this.listener = listener
    }

    fun setShowOldCenterColor(show: Boolean) {
        showOldCenterColor = show
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height follows width unless the parent fixes or caps it, which keeps the wheel square
        // where allowed.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        // On a 500 px square, the radius is 250 and the ring is 50 px wide, stroked on a circle of
        // 225 so its outer edge meets the view's edge; the disc radius is 125.
        val ringWidth = radius / 5f
        ringPaint.strokeWidth = ringWidth
        ringPaint.shader = SweepGradient(cx, cy, hues, null)
        canvas.drawCircle(cx, cy, radius - ringWidth / 2f, ringPaint)
        val centerRadius = radius / 2f
        if (showOldCenterColor) {
            centerPaint.color = oldCenterColor
            canvas.drawArc(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius, 90f, 180f, true, centerPaint)
            centerPaint.color = color
            canvas.drawArc(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius, 270f, 180f, true, centerPaint)
        } else {
            centerPaint.color = color
            canvas.drawCircle(cx, cy, centerRadius, centerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // atan2 with screen y growing downward gives degrees clockwise from the right,
                // from -180 to 180. Taking 360 minus it, mod 360, turns that into hue: right gives
                // 0, below gives 270, and above gives 450 % 360 = 90. Only the angle counts, so a
                // touch on the disc also picks a colour.
                val angle = Math.toDegrees(
                    atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())
                ).toFloat()
                // Only the press updates the old colour, so during a whole drag the left half
                // shows the colour from before the gesture.
                if (event.action == MotionEvent.ACTION_DOWN) oldCenterColor = color
                color = Color.HSVToColor(floatArrayOf((360f - angle) % 360f, 1f, 1f))
                listener?.onColorChanged(color)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
