package dialogs

import androidx.viewpager.widget.ViewPager

object ViewPagerUtils {

    /**
     * Keeps every page of the pager alive, so switching tabs does not reload their lists.
     */
    fun configure(viewPager: ViewPager) {
        viewPager.offscreenPageLimit = (viewPager.adapter?.count ?: 1).coerceAtLeast(1)
    }
}
