/*
 * Shows a list of hashtags in a RecyclerView, with a single header row above them. Adapter
 * position 0 is always the header, and every later position maps to the entry one lower in items.
 * getItemViewType, getItemCount and onBindViewHolder all rely on that offset. setItems replaces
 * the whole list, and taps on a hashtag row are passed to onHashtagClick.
 */
package app.explore.topics2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.material.button.MaterialButton
import tv.subs.android.R
import tv.subs.android.model.Hashtag
import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import app.ui.util.inflate

class HashtagAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val items = mutableListOf<TagSubscriptionItem>()
    /**
     * Set by the owner; while it is null, taps on hashtag rows do nothing.
     */
    var onHashtagClick: ((Hashtag) -> Unit)? = null

    /**
     * A subscribed tag gets a visible, disabled done icon, so the button cannot be pressed again.
     * An unsubscribed tag hides the button with INVISIBLE, which still keeps its space in the
     * layout.
     */
    private fun updateSubscribeButton(
        button: MaterialButton,
        subscribed: Boolean
    ) {
        if (subscribed) {
            button.visibility = View.VISIBLE
            button.setIconResource(R.drawable.icon_done_black)
            button.setIconTintResource(R.color.colorAccent)
            button.isClickable = false
            button.isEnabled = false
        } else {
            button.visibility = View.INVISIBLE
        }
    }


    // One extra row for the header at position 0
    override fun getItemCount() = items.size + 1

    /**
     * Clears and refills the backing list, then reports a full data change, which also rebinds the
     * header row.
     */
    fun setItems(model: List<TagSubscriptionItem>) {
        items.clear()
        items.addAll(model)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HASHTAG -> holder.let { it as TagViewHolder }.apply {
                // Subtracting one skips the header, so adapter position 1 reads items[0]. A null
                // hashtag skips all binding for that row.
                items[position - 1].hashtag?.let { hashtag ->
                    tagText.text = hashtag.text
                    // The view count both picks the plural form and fills the format argument; in
                    // English, 1 selects the singular text and 5 the plural.
                    viewsText.text = viewsText.context.resources.getQuantityString(R.plurals.main_content_audience_views, hashtag.views, hashtag.views)
                    itemView.setOnClickListener { onHashtagClick?.invoke(hashtag) }
                    updateSubscribeButton(addButton, hashtag.isSubscribed)
                }
            }
            TYPE_HEADER -> holder.let { it as HeaderViewHolder }.apply {
                headerText.text = headerText.context.getString(R.string.your_topics_featured)
            }
        }
    }

    /**
     * Any view type other than the two constants throws, so getItemViewType must return only
     * TYPE_HEADER or TYPE_HASHTAG.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_HASHTAG -> {
            val view = parent.context.inflate(R.layout.item_topic_hashtag, parent, false)
            TagViewHolder(view)
        }
        TYPE_HEADER -> {
            val view = parent.context.inflate(R.layout.item_topic_section_header, parent, false)
            HeaderViewHolder(view)
        }
        else -> throw IllegalArgumentException("Invalid viewType: $viewType")
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_HASHTAG
    }

    inner class TagViewHolder(view: View) : ViewHolder(view) {
        val tagText: TextView = itemView.findViewById(R.id.tagText)
        val viewsText: TextView = itemView.findViewById(R.id.viewsText)
        val addButton: MaterialButton = itemView.findViewById(R.id.addButton)
    }

    inner class HeaderViewHolder(view: View) : ViewHolder(view) {
        val headerText: TextView = itemView.findViewById(R.id.headerText)
    }

    companion object {
        const val TYPE_HASHTAG = -4
        const val TYPE_HEADER = -3
    }
}
