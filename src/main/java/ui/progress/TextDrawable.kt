/*
 * Paints a fixed string in white at the given text size. It centres the text horizontally on its
 * bounds and puts the baseline at their vertical centre. The text's measured size is reported as
 * the intrinsic size.
 */
package ui.progress

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * Draws a piece of text centred in its bounds.
 */
public class TextDrawable(private val text: CharSequence, private val textSize: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        this.textSize = textSize
    }

    override fun draw(canvas: Canvas) {
        val position = PointF(bounds.exactCenterX(), bounds.exactCenterY())
        canvas.drawText(text, 0, text.length, position.x, position.y, paint)
    }

    /**
     * Holds the font's recommended line spacing, measured once from the configured paint, so this
     * field must stay declared after paint.
     */
    private val height = paint.getFontMetricsInt(null)

    /**
     * Rounds the measured width to the nearest pixel, so 41.6 becomes 42.
     */
    private val width = (paint.measureText(text, 0, text.length) + 0.5).toInt()

    override fun getIntrinsicHeight(): Int = height

    override fun getIntrinsicWidth(): Int = width

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int = paint.alpha

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }
}
