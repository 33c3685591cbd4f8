/*
 * Shows a header row followed by sticker GIFs in a RecyclerView, loading each GIF into its cell
 * with Glide. Position 0 is always the header, and every later position maps to items[position -
 * 1], so getItemCount, getItemViewType and onBindViewHolder must all keep that one-slot offset.
 * Callers replace items and showHeader, notify the adapter, and receive clicks through onGifClick.
 */
package app.stickers.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import app.ui.ViewInflater

import tv.subs.android.R
import tv.subs.android.model.StickerGif

class StickerGifAdapter(
    private val glide: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<StickerGif> = mutableListOf()
    var onGifClick: ((StickerGif) -> Unit)? = null
    /**
     * Only picks the header text; the header row is shown whether this is true or false.
     */
    var showHeader = false

    companion object {
        /**
         * The header value -1 is also written out in the picker's span lookup, so changing it
         * needs both places changed.
         */
        private const val VIEW_GIF = -2
        private const val VIEW_HEADER = -1
    }


    class GifViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gifView: ImageView = itemView.findViewById(R.id.gifImageView)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerText: TextView = itemView.findViewById(R.id.stickerHeader)
    }

    /**
     * One extra slot for the header, so an empty list still gives a count of 1.
     */
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == VIEW_GIF) {
            val viewHolder = holder as GifViewHolder
            // Skips past the header: position 1 binds items[0] and position 3 binds items[2].
            val item = items[position -1]
            glide.asGif()
                .load(item.url)
                .into(viewHolder.gifView)

            // onGifClick is read when the click happens, so a callback set after binding still
            // takes effect.
            viewHolder.itemView.setOnClickListener { onGifClick?.invoke(item) }
        } else if (viewType == VIEW_HEADER) {
            val headerText = when (showHeader) {
                true -> R.string.stickers_most_used
                else -> R.string.stickers_suggestions
            }

            val viewHolder = holder as HeaderViewHolder
            viewHolder.headerText.text = holder.headerText.context.getString(headerText)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        viewHolder = when (type) {
            VIEW_GIF -> GifViewHolder(ViewInflater.inflate(
                parent.context, R.layout.item_stickers_gif, parent
            ))

            VIEW_HEADER -> HeaderViewHolder(ViewInflater.inflate(
                parent.context, R.layout.item_stickers_header, parent
            ))

            else -> throw IllegalArgumentException("Invalid viewType: $type")
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_HEADER
        else -> VIEW_GIF
    }
}
