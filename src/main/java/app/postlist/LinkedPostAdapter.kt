/*
 * A RecyclerView adapter that shows linked posts as media rows, or one placeholder row when a
 * replacement list is empty. setPosts replaces the whole list and redraws it, while updatePosts
 * appends to the current list and reports only the new range. setParams must run before a
 * placeholder is bound, because that row reads the stored profile state. On a click, the
 * registered callback gets every post in display order and the index of the clicked post.
 */
package app.postlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callbacks.ProfileViewModel.ProfileState
import tv.subs.android.R
import tv.subs.android.model.Post
import app.ui.addAllUnique
import app.ui.util.inflate
import app.feed.viewholder.EmptyLinkedViewHolder
import app.feed.viewholder.MediaPostViewHolder

class LinkedPostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * After setPosts this holds either one EmptyItem or only LinkedPostItems; updatePosts appends
     * to whatever is already here.
     */
    private var items = mutableListOf<Item>()
    /**
     * Read only when the placeholder row is bound, so binding that row before setParams makes
     * lateinit throw.
     */
    private lateinit var params: ProfileState
    
    // Callbacks
    private var onPostClick: ((List<Post>, Int) -> Unit)? = null
    
    open class Item(type: ItemType) {
        enum class ItemType {
            EMPTY, LINKED_POST
        }
    }
    
    object EmptyItem : Item(Item.ItemType.EMPTY)
    
    data class LinkedPostItem(val post: Post) : Item(Item.ItemType.LINKED_POST)
    
    fun setParams(params: ProfileState) {
        this.params = params
    }
    
    fun setPosts(newList: List<Post>) {
        updateItems(newList.map { LinkedPostItem(it) })
    }
    
    fun updatePosts(newList: List<Post>) {
        // The range runs from the old size to the new size, so only the growth is reported; 10
        // rows growing to 13 reports start 10, count 3.
        val start = items.size
        items.addAllUnique(newList.map { LinkedPostItem(it) })
        notifyItemRangeInserted(start, items.size - start)
    }
    
    fun getOnPostClick(): ((List<Post>, Int) -> Unit)? = onPostClick
    
    fun setOnPostClick(callback: ((List<Post>, Int) -> Unit)?) {
        onPostClick = callback
    }
    
    /**
     * A full replacement: empty input becomes a single EmptyItem, and notifyDataSetChanged redraws
     * everything because positions no longer correspond.
     */
    private fun updateItems(newItems: List<LinkedPostItem>) {
        items.clear()
        
        if (newItems.isEmpty()) {
            items.add(EmptyItem)
        } else {
            items.addAll(newItems)
        }
        
        notifyDataSetChanged()
    }
    
    fun getItems(): MutableList<Item> = items
    
    /**
     * The ItemType ordinal serves as the view type, and onCreateViewHolder maps it back; EMPTY is
     * 0 and LINKED_POST is 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is EmptyItem -> Item.ItemType.EMPTY.ordinal
            is LinkedPostItem -> Item.ItemType.LINKED_POST.ordinal
            else -> throw IllegalArgumentException("Unsupported item view type")
        }
    }
    
    override fun getItemCount(): Int = items.size
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = Item.ItemType.values().first { it.ordinal == viewType }
        
        return when (itemType) {
            Item.ItemType.EMPTY -> {
                val view = parent.context.inflate(R.layout.row_feed_empty_linked, parent)
                EmptyLinkedViewHolder(view)
            }
            Item.ItemType.LINKED_POST -> {
                val view = parent.context.inflate(R.layout.row_feed_media, parent)
                MediaPostViewHolder(view)
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyLinkedViewHolder -> holder.bind(params)
            is MediaPostViewHolder -> {
                val item = getItems()[position] as LinkedPostItem
                val post = item.post
                holder.bind(post)
                holder.itemView.setOnClickListener { onLinkedPostClicked(post, it) }
            }
        }
    }
    
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        
        // Handle staggered grid layout param
        val layoutParams = holder.itemView.layoutParams
        // Under a staggered grid the placeholder spans every column and post rows take one; both
        // branches set the flag so each attach defines it.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (holder is EmptyLinkedViewHolder) {
                layoutParams.isFullSpan = true
            } else {
                layoutParams.isFullSpan = false
            }
        }
    }
    
    private fun onLinkedPostClicked(post: Post, view: View) {
        val postsToShow = getItems()
            .filterIsInstance<LinkedPostItem>()
            .map { it.post }
        
        // The index is into the post-only list rather than items, matching what the callback
        // receives; it is -1 if no post has that id.
        val position = postsToShow.indexOfFirst { it.id == post.id }
        getOnPostClick()?.invoke(postsToShow, position)
    }
}
