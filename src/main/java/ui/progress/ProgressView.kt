/*
 * Draws a thin horizontal track with a filled bar over it; the bar's length is progress times the
 * view's width. Either start posts a ticker that adds step every UPDATE_TIME ms until the bar is
 * full, or setFraction, complete and reset set the value directly. step and maxWidth are fixed on
 * the first draw, so duration must be set before the view is first drawn.
 */
package ui.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.ui.withAlpha

public class ProgressView(context: Context) : View(context) {

    private var progress = 0f

    private var maxWidth = 0f

    private var step = 0f

    var duration: Long = 1

    private fun drawTrack(canvas: Canvas) {
        Paint().apply {
            color = Color.WHITE.withAlpha(127)

            strokeWidth = 2.5f

            style = Paint.Style.STROKE

        }.let {
            canvas.drawRect(
                1f,
                canvas.height.toFloat() / 2f - 1.25f,
                canvas.width - 1f,
                canvas.height.toFloat() / 2f + 1.25f,
                it
            )
        }
    }

    private fun drawBar(canvas: Canvas) {
        // A width under one pixel skips the bar, and so does any draw made before maxWidth is
        // measured.
        val width = progress * maxWidth
        if (width.toInt() > 0)
            Paint().apply {
                color = Color.WHITE
                style = Paint.Style.FILL
            }.let {
                canvas.drawRoundRect(
                    RectF(0f, canvas.height.toFloat() / 2f - 2.5f, width, canvas.height.toFloat() / 2f + 2.5f),
                    5f,
                    5f,
                    it
                )
            }
    }

    private fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun complete() = setProgress(1.0f)

    fun advance() = setProgress(this.progress + step)

    private val ticker = object : Runnable {
        override fun run() {
            advance()
            // Reposts itself only while progress is below 1, so the chain ends once the bar is
            // full.
            if (progress < 1f) postDelayed(this, UPDATE_TIME)
        }
    }

    /**
     * Advances the bar every UPDATE_TIME until it is full.
     */
    fun start() {
        // Removing any pending ticker first keeps repeated start calls from running two chains at
        // once.
        removeCallbacks(ticker)
        postDelayed(ticker, UPDATE_TIME)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Measured once on the first draw: the fraction added per update tick.
        if (step == 0f) {
            maxWidth = canvas.width.toFloat()
            // For example, duration 3000 gives step 50/3000, about 0.017, so the bar fills in
            // about 60 ticks.
            step = UPDATE_TIME / duration.toFloat()
        }

        drawTrack(canvas)
        drawBar(canvas)
    }

    fun reset() = setProgress(0f)

    fun setFraction(current: Int, total: Int) {
        // A total of 0 shows a full bar rather than dividing by zero.
        if (total == 0) complete()
        else setProgress(current / total.toFloat())
    }

    companion object {

        const val UPDATE_TIME = 50L
    }
}
