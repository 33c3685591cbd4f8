/*
 * Shows a horizontal row of ProgressView segments, one per pager item, sharing the width equally.
 * bindViewPager rebuilds the segments and registers a SegmentPageCallback, which then calls
 * markSegmentComplete and resetSegment on each page change. The index methods skip any index at or
 * past the child count.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import ui.progress.ProgressView
import app.testimonial.TestimonialBaseItem
import app.ui.dpToPx
import app.ui.getChildViews

class StoriesIndicator(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun addSegment(duration: Long) {
        val progressView = ProgressView(context).apply {
            // Tag is the index this view will have once added, since childCount is read before
            // addView.
            tag = this@StoriesIndicator.childCount
            this.duration = duration
        }

        // Zero width with weight 1 splits the row evenly among segments.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1f
        )

        // Only segments after the first get the 10 dp gap, so there is none before the first.
        if (childCount > 0) {
            layoutParams.marginStart = 10.dpToPx()
        }

        addView(progressView, layoutParams)
    }

    fun markSegmentComplete(index: Int) {
        if (index < childCount) {
            (getChildAt(index) as? ProgressView)?.complete()
        }
    }

    fun startSegmentAnimation(index: Int) {
        // -1 is ignored.
        if (index != -1) {
            if (!getChildViews().isNullOrEmpty() && index < childCount) {
                (getChildAt(index) as? ProgressView)?.start()
            }
        }
    }

    fun setSegmentProgress(index: Int, numerator: Int, denominator: Int) {
        if (index < childCount) {
            (getChildAt(index) as? ProgressView)?.setFraction(numerator, denominator)
        }
    }


    fun resetSegment(index: Int) {
        if (index < childCount) {
            (getChildAt(index) as? ProgressView)?.reset()
        }
    }

    fun bindViewPager(viewPager: ViewPager2, items: List<Any>) {
        // An empty list keeps the current segments and registers no callback.
        if (items.isNotEmpty()) {
            removeAllViews()

            for (item in items) {
                // Both branches add a segment with duration 1.
                when (item) {
                    is TestimonialBaseItem -> addSegment(1L)
                    else -> addSegment(1L)
                }
            }

            viewPager.registerOnPageChangeCallback(SegmentPageCallback(items, this))
        }
    }

    companion object {
    }
}
