/*
 * Feeds a sticker grid whose first row is a single header, with each later row showing one sticker
 * image loaded through Glide. Position 0 is kept for the header, so every other position maps to
 * items[position - 1] both when binding and when passing a click to onItemClick. The owner
 * replaces items and the callback from outside and must notify the adapter itself.
 */
package stickerlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.ViewInflater
import com.bumptech.glide.RequestManager
import tv.subs.android.R
import tv.subs.android.model.StickerSnippet

class StickersAdapter(private val glide: RequestManager) : RecyclerView.Adapter<ViewHolder>() {
  companion object {
    /**
     * The grid's span lookup compares against VIEW_TYPE_HEADER to give the header a full row.
     */
    const val VIEW_TYPE_HEADER = -1
    const val VIEW_TYPE_ITEM = -2
  }

  var items: List<StickerSnippet> = ArrayList()
  var onItemClick: ((StickerSnippet) -> Unit)? = null

  class SnippetViewHolder(view: View) : ViewHolder(view) {
    val snippetImage: ImageView = itemView.findViewById(R.id.snippetImageView)
  }

  class HeaderViewHolder(view: View) : ViewHolder(view) {
    val header: TextView = itemView.findViewById(R.id.stickerHeader)
  }

  /**
   * One extra slot for the header: three stickers give a count of four, and an empty list still
   * shows the header alone.
   */
  override fun getItemCount(): Int = items.count() + 1

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      VIEW_TYPE_ITEM -> {
        // offset header a position
        val sticker = items[position - 1]

        val holder = holder as SnippetViewHolder
        glide.load(sticker.url).into(holder.snippetImage)
      }
      VIEW_TYPE_HEADER -> {
        val holder = holder as HeaderViewHolder
        holder.header.text = holder.header.context.getString(R.string.camera_stickers_snippets)
      }
    }
    // The listener is set on both view types and captures the bound position, and handleClick
    // filters out the header.
    holder.itemView.setOnClickListener { handleClick(position, it) }
  }

  private fun handleClick(position: Int, view: View) {
    // the header at position 0 has no sticker behind it
    if (position == 0) return
    // Position 3 resolves to items[2] because of the header offset.
    onItemClick?.invoke(items[position - 1])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return when (viewType) {
      VIEW_TYPE_ITEM -> {
        val context = parent.context
        val view = ViewInflater.inflate(context, R.layout.item_snippet, parent)
        SnippetViewHolder(view)
      }
      VIEW_TYPE_HEADER -> {
        val context = parent.context
        val view = ViewInflater.inflate(context, R.layout.item_grid_header, parent)
        HeaderViewHolder(view)
      }
      else -> throw IllegalArgumentException("Invalid viewType: $viewType")
    }
  }

  /**
   * Only position 0 is the header, and every other position is a sticker.
   */
  override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
}
