/*
 * Keeps a StoriesIndicator in step with a ViewPager2: on each page selection every segment up to
 * the selected position is completed and every later one is reset.
 */
package tv.subs.android.widget

import androidx.viewpager2.widget.ViewPager2

class SegmentPageCallback(
    private val items: List<Any>,
    private val indicator: StoriesIndicator
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Loops over the item count rather than the indicator's children; StoriesIndicator skips
        // indexes at or past its child count.
        for (i in 0 until items.size) {
            if (i <= position) {
                // Current or previous items - mark as complete
                indicator.markSegmentComplete(i)
            } else {
                // Future items - reset progress
                indicator.resetSegment(i)
            }
        }
    }
}
