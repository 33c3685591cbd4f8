/*
 * Inflates its search layout into itself and exposes the query field and close button to the
 * owner. Results and the click callback are forwarded to the `gifSuggestions` list inside that
 * layout. Loading state switches between a spinner and that list.
 */
package tv.subs.android.widget.gifs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlinx.android.synthetic.main.gif_search_view.view.*
import tv.subs.android.R
import tv.subs.android.model.Giphy
import app.ui.goneAll
import app.ui.setVisibleOrGone

class GifSearchView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    private var itemClickListener: ((item: Giphy) -> Unit)? = null

    val gifSearchInput: EditText
    val closeGifButton: ImageView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.gif_search_view, this, true)

        gifSearchInput = findViewById(R.id.gifSearchInput)
        closeGifButton = findViewById(R.id.closeGifButton)

        // The `choosePhotoButton` from the inflated layout is disabled once at construction, and
        // nothing here enables it again.
        findViewById<ImageView>(R.id.choosePhotoButton).isEnabled = false
    }

    /**
     * Passes this whole view, not a child, to `goneAll`.
     */
    fun refreshSearch() {
        goneAll(this)
    }

    fun setItems(items: List<Giphy>) {
        gifSuggestions.setItems(items)
    }

    /**
     * The getter returns the stored copy, so reading this property gives back exactly what was
     * last assigned, including null.
     */
    var onItemClicked: ((item: Giphy) -> Unit)?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
            // Forwarding on every set keeps the suggestions list's callback equal to the stored
            // one.
            gifSuggestions.onItemClicked = value
        }

    /**
     * Spinner and list are shown exclusively: `true` shows only the spinner, and `false` shows
     * only the list.
     */
    fun setLoading(isLoading: Boolean) {
        loadingSpinner.setVisibleOrGone(isLoading)
        gifSuggestions.setVisibleOrGone(!isLoading)
    }
}
