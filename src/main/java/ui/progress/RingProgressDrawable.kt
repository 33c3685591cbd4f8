/*
 * Draws a Fresco progress drawable: a full ring in backgroundColor, with an arc in color over it
 * whose sweep is the current level out of 10000. onLevelChange stores the level and invalidates
 * the drawable, and draw then repaints both rings from that level. When hideWhenZero is set,
 * nothing is drawn at level 0.
 */
package ui.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.facebook.drawee.drawable.ProgressBarDrawable
import tv.subs.android.R

/**
 * A ring showing the drawable's level as an arc over a full track.
 */
public class RingProgressDrawable(context: Context) : ProgressBarDrawable() {

    /**
     * The current level of the drawable, out of [maxProgress].
     */
    private var progress: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Matches the 0 to 10000 range that Android uses for Drawable levels.
     */
    private val maxProgress = 10000

    /**
     * Centres the ring along the shorter side. For bounds 0,0,100,200 the else branch gives centre
     * 50,100 and oval 0,50,100,150.
     */
    private fun drawProgress(canvas: Canvas, progress: Int, color: Int) {
        // The oval is a square with sides of 2 × barWidth, so barWidth acts as the ring's
        // radius.
        val oval =
            if (bounds.right > bounds.bottom) RectF(
                bounds.bottom * 0.5f - barWidth,
                bounds.bottom * 0.5f + (bounds.right - bounds.bottom) / 2 - barWidth,
                bounds.bottom * 0.5f + barWidth,
                bounds.bottom * 0.5f + (bounds.right - bounds.bottom) / 2 + barWidth
            ) else RectF(
                bounds.right * 0.5f - barWidth,
                bounds.right * 0.5f + (bounds.bottom - bounds.right) / 2 - barWidth,
                bounds.right * 0.5f + barWidth,
                bounds.right * 0.5f + (bounds.bottom - bounds.right) / 2 + barWidth
            )

        paint.apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        // The sweep uses integer maths and starts at 0 degrees. Level 5000 gives 5000 × 360 /
        // 10000 = 180 degrees, and level 0 draws nothing.
        if (progress != 0)
            canvas.drawArc(oval, 0f, (progress * 360 / maxProgress).toFloat(), false, paint)
    }

    init {
        backgroundColor = ContextCompat.getColor(context, R.color.color_progress_gray)
        color = ContextCompat.getColor(context, R.color.color_progress_white)
        // drawProgress uses this as the ring's radius, so the ring is 100 pixels across.
        barWidth = 50
    }

    override fun draw(canvas: Canvas) {
        if (hideWhenZero && progress == 0) return
        // The full background ring is drawn first so the progress arc paints over it.
        drawProgress(canvas, maxProgress, backgroundColor)
        drawProgress(canvas, progress, color)
    }

    override fun onLevelChange(level: Int): Boolean {
        progress = level
        invalidateSelf()
        return true
    }
}
