/*
 * Passes a chosen Giphy item straight to the comments view to mark it as selected.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

import tv.subs.android.model.Giphy

class GiphySelectionHandler(private val view: ContentAudienceCommentsView) {

    fun onGiphySelected(it: Giphy) {
        view.setGifSelected(it)
    }
}
