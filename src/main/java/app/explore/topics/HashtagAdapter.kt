/*
 * Shows a sectioned hashtag list in a RecyclerView, made of section headers, dividers, an
 * empty-subscriptions placeholder and topic rows with a subscribe toggle. updateItems replaces the
 * whole list. getItemViewType maps each item's type to a negative constant, which
 * onCreateViewHolder turns into a layout and holder and onBindViewHolder fills. Tapping a topic's
 * button flips its subscribed flag in the shared items list and calls the matching listener. On a
 * later main-thread pass it then moves the row under the right header, or only redraws it while
 * search results are shown.
 */
package app.explore.topics

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.ViewInflater
import com.google.android.material.button.MaterialButton
import tv.subs.android.model.Hashtag
import tv.subs.android.ui.explore.tags.TagSubscriptionItem

class HashtagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sole backing list. Positions given to notify calls and captured by row click lambdas all
     * index into it.
     */
    private val items = mutableListOf<TagSubscriptionItem>()
    private var unsubscribeListener: ((Hashtag?) -> Unit)? = null
    private var tagClickListener: ((Hashtag?) -> Unit)? = null
    private var subscribeListener: ((Hashtag?) -> Unit)? = null

    inner class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tagText: TextView = view.findViewById(R.id.tagText)
        private val viewsText: TextView = view.findViewById(R.id.viewsText)
        private val addButton: MaterialButton = view.findViewById(R.id.addButton)

        fun getAddButton(): MaterialButton {
            return addButton
        }

        fun getTagText(): TextView {
            return tagText
        }

        fun getViewsText(): TextView {
            return viewsText
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headerText: TextView = view.findViewById(R.id.headerText)
        fun getHeaderText(): TextView {
            return headerText
        }
    }

    inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun notifyTagClick(hashtag: Hashtag, view: View) {
        getTagClickListener()?.invoke(hashtag)
    }

    /**
     * Decides the new state from item.subscribed, so each tap flips it. The icon changes at once
     * and the flag is written through items[position]. The listener gets item.hashtag, which may
     * be null.
     */
    private fun onSubscribeClick(item: TagSubscriptionItem, viewHolder: TopicViewHolder, position: Int, view: View) {
        val isSubscribed = item.subscribed
        if (isSubscribed) {
            updateSubscribeButton(viewHolder.getAddButton(), false)
            items[position].subscribed = false
            getUnsubscribeListener()?.invoke(item.hashtag)
        } else {
            updateSubscribeButton(viewHolder.getAddButton(), true)
            items[position].subscribed = true
            getSubscribeListener()?.invoke(item.hashtag)
        }
        // update state with a little delay
        viewHolder.getAddButton().post {
            // Runs after this click handler returns, on the button's message queue, so the list is
            // rearranged outside the click callback.
            refreshHeaders(position, item)
        }
    }

    /**
     * In search mode (any SearchResult item present) the row stays put and is only redrawn.
     * Otherwise the row is moved to just below the header for its new state, and the empty
     * placeholder is shown or removed.
     */
    private fun refreshHeaders(position: Int, item: TagSubscriptionItem) {
        val isSearch = items.firstOrNull { it.type == TagSubscriptionItem.TagItemType.SearchResult } != null
        if(isSearch) {
            notifyItemChanged(position)
            return
        }
        // The row is removed first, so the header index found next is already shifted to match the
        // list without it.
        val subjectItem = items.removeAt(position)

        val isSubscribed = item.subscribed
        val headerType = if (isSubscribed) TagSubscriptionItem.TagItemType.SubscribedHeader else TagSubscriptionItem.TagItemType.FeaturedHeader
        // If no such header exists, indexOfFirst gives -1 and the row is reinserted at index 0.
        val headerPos = items.indexOfFirst { it.type == headerType }
        items.add(headerPos + 1, subjectItem)
        // Worked example: [SubscribedHeader, A(subscribed), Divider, FeaturedHeader, B].
        // Unsubscribing A removes it, finds FeaturedHeader at 2 and inserts A at 3. No subscribed
        // topics remain, so Empty goes in at index 1: [SubscribedHeader, Empty, Divider,
        // FeaturedHeader, A, B].
        val subscribedTags = items.filter { it.type == TagSubscriptionItem.TagItemType.Topic && it.subscribed }
        val size = subscribedTags.size
        val emptyHeaderPos =
            items.indexOfFirst { it.type == TagSubscriptionItem.TagItemType.EmptySubscribedTopics }
        if(size > 0) { // tags exist, hide empty space
            if(emptyHeaderPos >= 0) {
                items.removeAt(emptyHeaderPos)
            }
        } else { // no tags remaining, show empty space
            if(emptyHeaderPos == -1) {
                // Index 1 places the placeholder right after whatever sits at index 0, expected to
                // be the subscribed header.
                items.add(1, TagSubscriptionItem(type = TagSubscriptionItem.TagItemType.EmptySubscribedTopics))
            }
        }
        // Several rows may have moved or appeared, so the whole list is rebound rather than
        // notified item by item.
        notifyDataSetChanged()
    }

    /**
     * Checked state shows the done icon with accent tint. Unchecked shows the add icon with its
     * own tint.
     */
    private fun updateSubscribeButton(button: MaterialButton, subscribed: Boolean) {
        if (subscribed) {
            button.setIconResource(R.drawable.icon_done_black)
            button.setIconTintResource(R.color.colorAccent)
        } else {
            button.setIconResource(R.drawable.icon_add)
            button.setIconTintResource(R.color.topic_add_icon_tint)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each item type maps to one negative constant. The when covers every TagItemType, so it needs
     * no else branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        val viewType = when (item.type) {
            TagSubscriptionItem.TagItemType.Divider -> DIVIDER
            TagSubscriptionItem.TagItemType.SubscribedHeader -> SUBSCRIBED
            TagSubscriptionItem.TagItemType.FeaturedHeader -> FEATURED
            TagSubscriptionItem.TagItemType.EmptySubscribedTopics -> EMPTY
            TagSubscriptionItem.TagItemType.Topic -> TOPIC
            TagSubscriptionItem.TagItemType.SearchResult -> SEARCH
        }
        return viewType
    }

    /**
     * Dispatches on the same view type that chose the holder, so each cast matches the holder
     * built in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TOPIC -> {
                val viewHolder = holder as TopicViewHolder
                val item = items[position]
                val tag = item.hashtag
                tag?.also {
                    viewHolder.getTagText().text = it.text
                    // The view count is passed both as the plural quantity and as the format
                    // argument.
                    viewHolder.getViewsText().text = viewHolder.getViewsText().context.resources
                        .getQuantityString(R.plurals.main_content_audience_views, it.views, it.views)
                    viewHolder.getTagText().setOnClickListener { view ->
                        notifyTagClick(it, view)
                    }
                    // The bound position and item are captured here. Later moves stay consistent
                    // because refreshHeaders rebinds every row.
                    viewHolder.getAddButton().setOnClickListener { view ->
                        onSubscribeClick(item, viewHolder, position, view)
                    }
                }
                // Runs even when hashtag is null, so the icon always reflects the item's flag.
                updateSubscribeButton(viewHolder.getAddButton(), item.subscribed)
            }
            FEATURED -> {
                val header = holder as HeaderViewHolder
                val text = header.getHeaderText().context.getString(R.string.your_topics_featured)
                header.getHeaderText().text = text
            }
            SUBSCRIBED -> {
                val header = holder as HeaderViewHolder
                val text = header.getHeaderText().context.getString(R.string.your_topics_subscribed)
                header.getHeaderText().text = text
            }
            // no real binding for these
            DIVIDER -> {}
            EMPTY -> {}
            // Search results reuse the section header holder with a different title.
            SEARCH -> {
                val header = holder as HeaderViewHolder
                val text = header.getHeaderText().context.getString(R.string.common_search_results)
                header.getHeaderText().text = text
            }
        }
    }

    /**
     * Header-like types share one layout. Any value outside the six constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TOPIC -> {
                val itemView = ViewInflater.inflate(parent.context, R.layout.item_topic_hashtag, parent)
                TopicViewHolder(itemView)
            }
            DIVIDER -> {
                val itemView = ViewInflater.inflate(parent.context, R.layout.item_topic_divider, parent)
                DividerViewHolder(itemView)
            }
            SUBSCRIBED, FEATURED, SEARCH -> {
                val itemView = ViewInflater.inflate(parent.context, R.layout.item_topic_section_header, parent)
                HeaderViewHolder(itemView)
            }
            EMPTY -> {
                val itemView = ViewInflater.inflate(parent.context, R.layout.item_topic_no_results, parent)
                EmptyViewHolder(itemView)
            }
            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
        return holder
    }

    /**
     * Copies the model's elements into the adapter's own list, so later changes to the caller's
     * list are not seen.
     */
    fun updateItems(model: List<TagSubscriptionItem>) {
        items.clear()
        items.addAll(model)
        notifyDataSetChanged()
    }

    /**
     * The three listeners are nullable. A null listener turns the matching click into only a local
     * state change.
     */
    fun getSubscribeListener(): ((Hashtag?) -> Unit)? {
        return subscribeListener
    }

    fun getTagClickListener(): ((Hashtag?) -> Unit)? {
        return tagClickListener
    }

    fun getUnsubscribeListener(): ((Hashtag?) -> Unit)? {
        return unsubscribeListener
    }

    fun setSubscribeListener(listener: ((Hashtag?) -> Unit)?) {
        subscribeListener = listener
    }

    fun setTagClickListener(listener: ((Hashtag?) -> Unit)?) {
        tagClickListener = listener
    }

    fun setUnsubscribeListener(listener: ((Hashtag?) -> Unit)?) {
        unsubscribeListener = listener
    }

    /**
     * View-type constants are negative. TOPIC and EMPTY are private, the rest are visible outside
     * the adapter.
     */
    companion object {
        const val DIVIDER: Int = -1
        const val SUBSCRIBED = -2
        const val FEATURED = -3
        private const val TOPIC = -4
        private const val EMPTY = -5
        const val SEARCH = -6
    }
}
