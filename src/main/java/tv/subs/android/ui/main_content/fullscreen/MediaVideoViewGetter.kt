/*
 * Looks up the owner's media video view by id on every invocation.
 */
package tv.subs.android.ui.main_content.fullscreen

import tv.subs.android.R
import tv.subs.android.widget.video.MediaVideoView

internal class MediaVideoViewGetter(
    private val owner: BaseMediaView,
) : () -> MediaVideoView {
    override fun invoke(): MediaVideoView {
        return owner.findViewById(R.id.mediaVideoView)
    }
}
