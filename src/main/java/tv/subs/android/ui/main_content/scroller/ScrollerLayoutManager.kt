/*
 * Smooth scroller that snaps horizontally to the start: -1 is LinearSmoothScroller.SNAP_TO_START,
 * which aligns the target's left edge with the parent's.
 */
package tv.subs.android.ui.main_content.scroller

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollerLayoutManager internal constructor(context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
