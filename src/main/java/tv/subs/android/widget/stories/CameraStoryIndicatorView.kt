/*
 * Draws a horizontal progress bar for a camera story over a fixed duration. start() subscribes to
 * an Rx interval that adds 250 ms to elapsedMillis on each tick and redraws. Each draw fills a
 * half-transparent white background, then a pink bar whose width is proportional to elapsedMillis.
 * When 30 seconds are reached, the optional CompletionListener is notified and reset() cancels the
 * timer and clears the bar.
 */
package tv.subs.android.widget.stories

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import tv.subs.android.R
import app.ui.ioToMainObservable
import app.ui.withAlpha

class CameraStoryIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Only ever changes in steps of REFRESH_INTERVAL from 0, so it lands exactly on
     * STORY_DURATION.
     */
    private var elapsedMillis: Long = 0

    /**
     * Holds the running timer. It is null when the indicator is idle.
     */
    private var subscription: Subscription? = null
    private var listener: CompletionListener? = null

    /**
     * Runs each time invalidate() triggers a redraw. The background is drawn first so the progress
     * bar paints on top.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgress(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        val backgroundPaint = Paint()
        backgroundPaint.color = Color.WHITE.withAlpha(127)
        backgroundPaint.style = Paint.Style.FILL

        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        // Pixels per elapsed millisecond. With a width of 300 the factor is 0.01, so after 15000
        // ms the bar is 150 pixels wide.
        val factor = canvas.width / STORY_DURATION.toFloat()

        val pinkIndicator = Paint()
        pinkIndicator.color = ContextCompat.getColor(context, R.color.pink_selected)
        pinkIndicator.style = Paint.Style.FILL

        canvas.drawRect(0f, 0f, elapsedMillis * factor, canvas.height.toFloat(), pinkIndicator)
    }

    fun start() {
        // Any earlier timer is cancelled so two intervals never add ticks at once. elapsedMillis
        // is not cleared, so calling start() again continues from the current progress.
        subscription?.unsubscribe()
        subscription = null

        subscription = Observable.interval(REFRESH_INTERVAL, TimeUnit.MILLISECONDS).ioToMainObservable().subscribe {
            elapsedMillis += REFRESH_INTERVAL
            invalidate()

            // The exact equality works because 30000 is a multiple of 250, which is reached after
            // 120 ticks.
            if (elapsedMillis == STORY_DURATION) {
                // The listener runs before reset(), so it sees the bar still full.
                listener?.onComplete()
                reset()
            }
        }
    }

    fun reset() {
        subscription?.unsubscribe()
        subscription = null
        elapsedMillis = 0
        invalidate()
    }

    fun getListener(): CompletionListener? {
        return this.listener
    }

    fun setListener(listener: CompletionListener?) {
        this.listener = listener
    }

    interface CompletionListener {
        fun onComplete()
    }

    companion object {
        private const val REFRESH_INTERVAL = 250L
        // total length of the indicator in milliseconds
        private const val STORY_DURATION = 30000L
    }
}
