package gifs

import app.ui.addTextChangeListener
import app.ui.hideKeyboard
import app.ui.setVisibleOrGone
import tv.subs.android.model.Giphy
import tv.subs.android.widget.gifs.GifSearchView

/**
 * The GIF search panel of a comment box: every edit of the search text goes to [onQuery]; picking
 * a GIF or the close button hides the panel and the keyboard, then calls [onSelected] or
 * [onClosed].
 */
class GifSearchController(
    private val view: GifSearchView,
    onQuery: (String) -> Unit,
    onSelected: (Giphy) -> Unit,
    onClosed: () -> Unit
) {

    init {
        view.gifSearchInput.addTextChangeListener { onQuery(it) }
        view.onItemClicked = { giphy ->
            close()
            onSelected(giphy)
        }
        view.closeGifButton.setOnClickListener {
            close()
            onClosed()
        }
    }

    private fun close() {
        view.gifSearchInput.hideKeyboard()
        view.setVisibleOrGone(false)
    }
}
