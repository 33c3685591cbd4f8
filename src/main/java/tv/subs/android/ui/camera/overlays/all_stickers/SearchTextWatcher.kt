/*
 * Shows the sticker search box's clear button only while the text is non-empty, and asks the view
 * to reload its stickers once the text is emptied.
 */
package tv.subs.android.ui.camera.overlays.all_stickers

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageButton
import app.ui.setVisibleOrGone
import tv.subs.android.R

class SearchTextWatcher(private val view: CameraAllStickerView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        view.findViewById<ImageButton>(R.id.clearSearchButton)
                .setVisibleOrGone(s.isNotEmpty())
        // Only emptying the box triggers a reload; typing does nothing more here.
        if (s.isEmpty()) {
            view.reloadStickers()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
