/*
 * Shows a grid with one header row followed by regular stickers loaded through Glide. Adapter
 * position 0 is always the header and position n maps to items[n - 1], so getItemViewType,
 * onBindViewHolder and getItemCount all rely on that one-slot offset. Callers replace items and
 * itemClickListener, then must notify the adapter themselves.
 */
package app.sticker

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.inflate
import com.bumptech.glide.RequestManager
import tv.subs.android.R
import tv.subs.android.model.StickerRegular

class StickerAdapter(private val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are the only two values getItemViewType produces, and onCreateViewHolder throws on
         * any other.
         */
        const val VIEW_TYPE_HEADER = -1
        const val VIEW_TYPE_STICKER = -2
    }

    var items: List<StickerRegular> = mutableListOf()
    var itemClickListener: ((StickerRegular) -> Unit)? = null

    /**
     * The extra slot is the header, so an empty list still yields one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.headerText.text =
                    headerViewHolder.headerText.context.getString(R.string.sticker_header_regular)
            }
            VIEW_TYPE_STICKER -> {
                // Shift by one to skip the header; for example, position 3 shows items[2].
                val regularSticker = items[position - 1]
                glide
                    .load(regularSticker.url)
                    .into((holder as StickerViewHolder).imageView)
            }
        }
        // The listener captures the position from this bind and reads items only when clicked.
        holder.itemView.setOnClickListener {
            // The header at position 0 has no sticker
            if (position > 0) itemClickListener?.invoke(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = parent.context.inflate(R.layout.sticker_header_item, parent, false)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_STICKER -> {
                val view = parent.context.inflate(R.layout.sticker_item, parent, false)
                StickerViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_STICKER
    }

    class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.stickerImageView)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerText: TextView = view.findViewById(R.id.stickerHeader)
    }
}
