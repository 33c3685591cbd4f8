/*
 * Seek callback moving the view's video to a position; ignores a null view.
 */
package tv.subs.android.ui.main_content.fullscreen

internal class VideoPositionSetter(
    private val view: FullscreenMediaView?,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        view?.setVideoPosition(position)
    }
}
