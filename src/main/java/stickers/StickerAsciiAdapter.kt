/*
 * Shows ASCII stickers in a RecyclerView with a header row in front. Position 0 is always the
 * header and position n shows items[n - 1], so the row count is the item count plus one. Clicks on
 * sticker rows pass that sticker to itemClickListener, and clicks on the header do nothing.
 */
package stickers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewInflater
import tv.subs.android.R
import tv.subs.android.model.StickerAscii

class StickerAsciiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Negative view types; the fragment's span lookup matches -1 so the header gets a full
         * row.
         */
        private const val HEADER = -1
        private const val ASCII = -2
    }

    /**
     * Replacing this list does not refresh the rows; the caller must notify the adapter
     * afterwards.
     */
    var items: List<StickerAscii> = listOf()

    var itemClickListener: ((StickerAscii) -> Unit)? = null

    /**
     * One extra row for the header, so an empty list still shows the header with a count of 1.
     */
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER -> {
                val headerHolder = holder as HeaderViewHolder
                headerHolder.headerTextView.text = headerHolder.headerTextView.context.getString(R.string.camera_stickers_ascii)
            }
            ASCII -> {
                val asciiHolder = holder as AsciiViewHolder
                // Shift by one past the header: position 3 shows items[2].
                asciiHolder.textView.text = items[position - 1].text
            }
        }
        // Position 0 is the header and has no sticker behind it
        holder.itemView.setOnClickListener { if (position > 0) itemClickListener?.invoke(items[position - 1]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                HEADER -> HeaderViewHolder(ViewInflater.inflate(parent.context, R.layout.item_grid_header, parent))
                ASCII -> AsciiViewHolder(ViewInflater.inflate(parent.context, R.layout.item_ascii_sticker, parent))
                else -> throw IllegalArgumentException("Invalid viewType: $viewType")
            }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return HEADER
        return ASCII
    }

    class AsciiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.asciiTextView)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerTextView = itemView.findViewById<TextView>(R.id.stickerHeader)
    }
}
