/*
 * Shows GIF results as a horizontal row of images. Each image is drawn over the background color
 * taken from the view at construction. `setItems` replaces the whole adapter list and scrolls back
 * to the first item. The click callback is passed down to the adapter, which calls it with the
 * tapped `Giphy`.
 */
package tv.subs.android.widget.gifs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import koin.KoinComponent
import tv.subs.android.R
import tv.subs.android.model.Giphy
import tv.subs.android.util.ScaleMode
import app.ui.bindGif
import app.ui.ViewInflater

class GifSuggestionsRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), KoinComponent {

    private var adapter: GifSuggestionsAdapter

    init {
        // The background is read only here in `init`, so only a color from XML attributes counts.
        // Changing the background later does not change the color the adapter already holds, and
        // any non-color drawable falls back to white.
        val drawable: Drawable? = background
        // Gifs are drawn over the list's own background color, white if it has none
        val color: Int = when (drawable) {
            is ColorDrawable -> drawable.color
            else -> Color.WHITE
        }
        adapter = GifSuggestionsAdapter(color)

        setAdapter(adapter)
        // `HORIZONTAL` with `false` lays items out left to right in data order.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /**
     * Until this is set, the adapter's callback stays null, so taps do nothing.
     */
    var onItemClicked: ((item: Giphy) -> Unit)? = null
        set(value) {
            field = value
            adapter.onItemClicked = value
        }

    fun setItems(items: List<Giphy>) {
        adapter.setItems(items)
        // A new result set always starts at its first item, rather than at the scroll offset of
        // the previous results.
        scrollToPosition(0)
    }

    internal class GifSuggestionsAdapter(val backgroundColor: Int) :
        RecyclerView.Adapter<GifSuggestionsAdapter.GifViewHolder>() {
        /**
         * The adapter keeps its own list, so later changes to a caller's list do not reach it
         * until `setItems` is called again.
         */
        private var items: MutableList<Giphy> = mutableListOf()

        internal var onItemClicked: ((item: Giphy) -> Unit)? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            return GifViewHolder(ViewInflater.inflate(parent.context, R.layout.wall_item_gif, parent))
        }

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            val item = items[position]
            holder.gifView.apply {
                bindGif(item, ScaleMode.FIXED_HEIGHT, backgroundColor)
                // The listener reads `onItemClicked` at tap time, so a callback assigned after
                // binding still applies to rows already on screen.
                setOnClickListener {
                    onItemClicked?.invoke(item)
                }
            }
        }

        fun setItems(items: List<Giphy>) {
            this.items.apply {
                clear()
                addAll(items)
            }
            // Every row is rebound after any replacement, even when the new list is empty.
            notifyDataSetChanged()
        }

        internal class GifViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val gifView: SimpleDraweeView = view.findViewById(R.id.gif)
        }
    }
}
