/*
 * A RecyclerView adapter for a profile's post grid, mixing pending uploads, posts and an optional
 * placeholder row. setParams stores the profile state and resets the list; setPosts and
 * updatePosts replace or append posts; setPendingUploads inserts uploads at the top or, given
 * null, removes them all. After insertions and removals, updateEmptyState keeps the placeholder
 * consistent: it is dropped while any post or upload remains and re-evaluated through updateItems
 * once none do. updateItems shows the placeholder only for the user's own profile at the root
 * fragment, so elsewhere an empty list shows zero rows.
 */
package app.postlist

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callbacks.ProfileViewModel.ProfileState
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.room.entity.PendingUp
import app.ui.addAllUnique
import app.ui.util.inflate
import app.feed.viewholder.EmptyPostViewHolder
import app.feed.viewholder.MediaPostViewHolder
import app.feed.viewholder.PendingUploadViewHolder

class PostListAdapter(private val lifeCycleOwner: LifecycleOwner) : 
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Uploads inserted by setPendingUploads sit at the front, posts follow, and EmptyItem appears
     * only when nothing else is present after a rebuild.
     */
    private var items = mutableListOf<Item>()
    /**
     * Read by updateItems whenever it gets an empty list and by the placeholder bind, so setParams
     * must run first.
     */
    private lateinit var params: ProfileState
    
    // Callbacks
    private var onPostClick: ((List<Post>, Int) -> Unit)? = null
    private var onFilterChanged: ((String, String) -> Unit)? = null
    
    open class Item(type: ItemType) {
        enum class ItemType {
            EMPTY, POST, PENDING_UPLOAD
        }
    }
    
    object EmptyItem : Item(Item.ItemType.EMPTY)
    
    data class PostItem(val post: Post) : Item(Item.ItemType.POST)
    
    data class PendingUploadItem(val pendingUp: PendingUp) : Item(Item.ItemType.PENDING_UPLOAD)
    
    fun setParams(params: ProfileState) {
        this.params = params
        /**
         * Clears any rows shown for a previous state; posts must be supplied again through
         * setPosts.
         */
        updateItems(emptyList())
    }
    
    fun setPosts(newList: List<Post>) {
        updateItems(newList.map { PostItem(it) })
    }
    
    fun updatePosts(newList: List<Post>) {
        // Only the growth from old to new size is reported, e.g. 10 rows becoming 13 gives start
        // 10, count 3.
        val start = items.size
        items.addAllUnique(newList.map { PostItem(it) })
        notifyItemRangeInserted(start, items.size - start)
    }
    
    fun setPendingUploads(uploads: List<PendingUp>?) {
        if (uploads == null) {
            removePendingItems()
        } else {
            // With [EmptyItem] and two uploads, the list becomes [U1, U2, EmptyItem], positions
            // 0–1 are reported, and updateEmptyState then removes the placeholder at index 2.
            items.addAll(0, uploads.map { PendingUploadItem(it) })
            notifyItemRangeInserted(0, uploads.size)
            updateEmptyState()
        }
    }
    
    fun updatePost(post: Post) {
        // Matches by id and swaps in a new PostItem so the changed post is rebound; an unknown id
        // changes nothing.
        val index = items.indexOfFirst { it is PostItem && it.post.id == post.id }
        if (index >= 0) {
            items[index] = PostItem(post)
            notifyItemChanged(index)
        }
    }
    
    fun removePost(post: Post) {
        val index = items.indexOfFirst { it is PostItem && it.post.id == post.id }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        
        // Removing the last row rebuilds the empty state, so an own root profile then shows the
        // placeholder.
        if (items.isEmpty()) {
            updateItems(emptyList())
        }
    }
    
    fun getOnPostClick(): ((List<Post>, Int) -> Unit)? = onPostClick
    
    fun setOnPostClick(callback: ((List<Post>, Int) -> Unit)?) {
        onPostClick = callback
    }
    
    fun setOnFilterChanged(callback: ((String, String) -> Unit)?) {
        onFilterChanged = callback
    }
    
    private fun updateItems(newItems: List<PostItem>) {
        items.clear()
        
        if (newItems.isEmpty()) {
            // Examples: another user's profile gives zero rows; own profile at root gives one
            // EmptyItem; own profile elsewhere gives zero rows.
            if (!params.isOwnProfile) {
                items.addAll(newItems)
            } else if (params.isRootFragment) {
                items.add(EmptyItem)
            } else {
                items.addAll(newItems)
            }
        } else {
            items.addAll(newItems)
        }
        
        notifyDataSetChanged()
    }
    
    private fun removePendingItems() {
        // Walk backwards so removals do not shift the indices still to be visited
        for (index in items.indices.reversed()) {
            if (items[index] is PendingUploadItem) {
                getItems().removeAt(index)
                notifyItemRemoved(index)
            }
        }
        
        updateEmptyState()
    }
    
    private fun updateEmptyState() {
        val hasMediaItems = items.any { it is PostItem }
        val hasPendingItems = items.any { it is PendingUploadItem }
        
        // With no posts and no uploads left, the list is rebuilt, possibly adding the placeholder.
        // Otherwise any leftover placeholder is removed with its own removal notice.
        if (!hasMediaItems && !hasPendingItems) {
            updateItems(emptyList())
        } else {
            val emptyIndex = items.indexOfFirst { it is EmptyItem }
            if (emptyIndex >= 0) {
                items.removeAt(emptyIndex)
                notifyItemRemoved(emptyIndex)
            }
        }
    }
    
    fun getItems(): MutableList<Item> = items
    
    override fun getItemViewType(position: Int): Int {
        // The ItemType ordinal serves as the view type: EMPTY 0, POST 1, PENDING_UPLOAD 2.
        return when (val item = items[position]) {
            is EmptyItem -> Item.ItemType.EMPTY.ordinal
            is PendingUploadItem -> Item.ItemType.PENDING_UPLOAD.ordinal
            is PostItem -> Item.ItemType.POST.ordinal
            else -> throw IllegalArgumentException("Unsupported item view type")
        }
    }
    
    override fun getItemCount(): Int = items.size
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = Item.ItemType.values().first { it.ordinal == viewType }
        
        return when (itemType) {
            Item.ItemType.EMPTY -> {
                val view = parent.context.inflate(R.layout.row_feed_empty, parent)
                EmptyPostViewHolder(view)
            }
            Item.ItemType.PENDING_UPLOAD -> {
                // Uploads reuse the media row layout but get their own holder type, so
                // onBindViewHolder dispatches on the holder class.
                val view = parent.context.inflate(R.layout.row_feed_media, parent)
                PendingUploadViewHolder(view)
            }
            Item.ItemType.POST -> {
                val view = parent.context.inflate(R.layout.row_feed_media, parent)
                MediaPostViewHolder(view)
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyPostViewHolder -> holder.bind(params)
            is PendingUploadViewHolder -> {
                // Upload rows get the lifecycle owner and the filter callback, which is passed on
                // as is, possibly null.
                holder.bind((items[position] as PendingUploadItem).pendingUp, lifeCycleOwner, onFilterChanged)
            }
            is MediaPostViewHolder -> {
                val item = getItems()[position] as PostItem
                val post = item.post
                holder.bind(post)
                holder.itemView.setOnClickListener { onPostItemClick(post, it) }
            }
        }
    }
    
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        
        // Handle staggered grid layout param
        val layoutParams = holder.itemView.layoutParams
        // Under a staggered grid only the placeholder spans all columns; both branches set the
        // flag so each attach defines it.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (holder is EmptyPostViewHolder) {
                layoutParams.isFullSpan = true
            } else {
                layoutParams.isFullSpan = false
            }
        }
    }
    
    private fun onPostItemClick(post: Post, view: View) {
        val postsToShow = getItems()
            .filterIsInstance<PostItem>()
            .map { it.post }
        
        // The callback gets only posts in display order, excluding uploads and the placeholder, so
        // the index refers to that list; it is -1 if the id is absent.
        val position = postsToShow.indexOfFirst { it.id == post.id }
        getOnPostClick()?.invoke(postsToShow, position)
    }
}
