/*
 * Hands each selected sticker snippet to the view's current listener, giving null when none is
 * set.
 */
package tv.subs.android.ui.camera.overlays.all_stickers

import tv.subs.android.model.StickerSnippet

internal class StickerSnippetForwarder(private val view: CameraAllStickerView) : (StickerSnippet) -> Unit? {
    override fun invoke(it: StickerSnippet): Unit? = view.listener?.onSnippetSelected(it)
}
