/*
 * Shows a flat list of emoji items in a RecyclerView, where an item with no emoji is a group
 * header and any other item is a clickable emoji image. getItemViewType picks the type from that
 * null check, and onCreateViewHolder inflates the matching layout. onBindViewHolder casts the
 * holder back using the same check, so type and binding stay consistent.
 */
package app.emoji

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.EmojiItem
import app.ui.ViewInflater
import com.vanniktech.emoji.emoji.Emoji
import tv.subs.android.R

class EmojiAdapter(
    private val items: List<EmojiItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when an emoji is tapped, not when bound, so it can be set after binding. While it is
     * null, taps do nothing.
     */
    var onEmojiClicked: ((Emoji) -> Unit)? = null


    override fun getItemViewType(position: Int): Int {
        return if (items[position].emoji == null)
            NORMAL_HEADER_TYPE
        else
            EMOJI_TYPE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            EMOJI_TYPE -> EmojiViewHolder(ViewInflater.inflate(parent.context, R.layout.emoji_item, parent))
            NORMAL_HEADER_TYPE -> HeaderViewHolder(ViewInflater.inflate(parent.context, R.layout.sticker_header, parent))
            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val emojiWrapper = items[position]

        if (emojiWrapper.emoji == null) {
            val hh = holder as HeaderViewHolder
            // Header items must carry a non-null group, otherwise the !! throws.
            hh.titleView.text = hh.titleView.context.getString(emojiWrapper.group!!.stringRes)
        } else {
            val itemHolder = holder as EmojiViewHolder

            itemHolder.imageView.setImageResource(emojiWrapper.emoji.getResource())
            itemHolder.itemView.setOnClickListener {
                onEmojiClicked?.invoke(emojiWrapper.emoji)
            }
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val titleView: TextView = view.findViewById(R.id.stickerHeader)
    }
    class EmojiViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val imageView: ImageView = view.findViewById(R.id.emojiImageView)
    }
    companion object {
        /**
         * EmojiPickerFragment compares view types against -1 directly to size headers, so changing
         * this value breaks its span lookup.
         */
        private const val NORMAL_HEADER_TYPE = -1
        private const val EMOJI_TYPE = -2
    }


}
