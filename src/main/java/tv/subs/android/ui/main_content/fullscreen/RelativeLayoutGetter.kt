/*
 * Looks up the owner's video container layout by id on every invocation.
 */
package tv.subs.android.ui.main_content.fullscreen

import android.widget.RelativeLayout
import tv.subs.android.R

internal class RelativeLayoutGetter(
    private val owner: BaseMediaView,
) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return owner.findViewById(R.id.mediaVideoViewContainer)
    }
}
