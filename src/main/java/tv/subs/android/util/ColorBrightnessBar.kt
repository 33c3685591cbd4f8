/*
 * Keeps only the hue and saturation of the colour it is given. onDraw paints a horizontal gradient
 * from that hue at full value on the left to black on the right, and touches map the x position
 * back to a value on the same scale.
 */
package tv.subs.android.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A bar from the set colour at full brightness down to black: touching it reports the colour at
 * that brightness to the value listener.
 */
class ColorBrightnessBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var onValueChanged: ((Int) -> Unit)? = null

    fun setColor(color: Int) {
        // Overwrites all three HSV parts, but the value part is never used: drawing forces 1 and
        // touching computes its own.
        Color.colorToHSV(color, hsv)
        invalidate()
    }

    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        onValueChanged = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The bar is 32 dp high unless the parent fixes or caps the height; at density 2 that is
        // 64 px.
        val defaultHeight = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val fullColor = Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], 1f))
        barPaint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f, fullColor, Color.BLACK, Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), barPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The left edge is value 1 and the right edge 0, so on a 400 px bar a touch at x
                // 100 gives 0.75. Touches outside are clamped, and the width of at least 1 avoids
                // dividing by zero before layout.
                val value = 1f - (event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f)
                onValueChanged?.invoke(Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], value)))
                // Claiming the down event keeps the later move events coming here.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
