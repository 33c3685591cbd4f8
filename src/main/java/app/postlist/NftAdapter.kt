/*
 * Shows a list of posts in a RecyclerView and puts a single placeholder row in their place when a
 * full replacement list is empty. setPosts rebuilds the list and refreshes everything, while
 * updatePosts appends through addAllUnique and reports only the inserted range. setParams has to
 * be called before a placeholder row is bound. A tap on a post hands the listener every post
 * currently in the list plus the tapped post's index in it, and both row kinds span the full width
 * of a staggered grid.
 */
package app.postlist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.ViewGroup
import app.callbacks.ProfileViewModel
import app.feed.viewholder.EmptyCollectionViewHolder
import app.feed.viewholder.PostViewHolder
import app.ui.ViewInflater
import app.ui.addAllUnique
import com.instabug.all.R
import tv.subs.android.model.Post

class NftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onPostClickListener: ((List<Post>, Int) -> Unit)? = null
    var onRefreshListener: (() -> Unit)? = null

    /**
     * This is lateinit, so binding an EmptyCollectionViewHolder before setParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: ProfileViewModel.ProfileState

    val items: MutableList<NftListItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the ItemType ordinal, and onCreateViewHolder maps it back the same way,
        // so the two stay consistent if the enum is reordered.
        return when (items[position]) {
            is EmptyItem -> NftListItem.ItemType.EMPTY.ordinal
            is PostItem -> NftListItem.ItemType.NFT_POST.ordinal

            else -> throw IllegalArgumentException("Unsupported item view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyCollectionViewHolder -> {
                holder.bind(params, onRefreshListener)
            }
            is PostViewHolder -> {
                val item = (items[position] as PostItem)
                val post = item.post

                holder.bind(post)

                // The list and index are rebuilt when the tap happens rather than when the row is
                // bound, so posts appended later are included and the EmptyItem is left out. For
                // example, with posts [A, B, C], tapping B passes ([A, B, C], 1), with the index
                // matched by id.
                holder.itemView.setOnClickListener {
                    val postItems = items.filterIsInstance<PostItem>().map { it.post }
                    val position = postItems.indexOfFirst { it.id == post.id }
                    
                    onPostClickListener?.invoke(postItems, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws NoSuchElementException if viewType is not an ordinal of ItemType.
        return NftListItem.ItemType.values().first {
            it.ordinal == viewType
        }.let { type ->
            when (type) {
                NftListItem.ItemType.EMPTY -> EmptyCollectionViewHolder(
                    ViewInflater.inflate(parent.context, R.layout.item_empty_posts, parent)
                )

                NftListItem.ItemType.NFT_POST -> {
                    PostViewHolder(
                        ViewInflater.inflate(parent.context, R.layout.item_nft_post, parent)
                    )
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            // Both known holder types span every column, so each row fills the full grid width.
            if (holder is EmptyCollectionViewHolder || holder is PostViewHolder) {
                setFullSpan(true)
            } else {
                setFullSpan(false)
            }
        }
    }

    fun setParams(params: ProfileViewModel.ProfileState) {
        this.params = params
    }

    fun setPosts(newList: List<Post>) {
        replaceItems(newList.map(::PostItem))
    }

    fun updatePosts(newList: List<Post>) {
        // The start position is taken before adding, and the count is the list's actual growth.
        // For example, growing from 10 items to 13 notifies 3 insertions starting at position 10.
        val startPosition = items.size
        items.addAllUnique(newList.map(::PostItem))
        notifyItemRangeInserted(startPosition, items.size - startPosition)
    }

    // Shows the empty placeholder when there are no posts
    private fun replaceItems(list: List<PostItem>) {
        items.clear()
        if (list.isEmpty()) {
            items.add(EmptyItem)
        } else {
            items.addAll(list)
        }
        // A full refresh is needed here because both the contents and the row kinds may change
        // completely.
        notifyDataSetChanged()
    }

    /**
     * This is the base for every row, and the ordinal of its ItemType serves as the RecyclerView
     * view type.
     */
    open class NftListItem(itemType: ItemType) {
        enum class ItemType {
            EMPTY, NFT_POST
        }
    }

    object EmptyItem : NftListItem(ItemType.EMPTY)

    class PostItem(val post: Post) : NftListItem(ItemType.NFT_POST) {
        /**
         * Equality depends only on the wrapped post, so two wrappers of equal posts count as the
         * same item in list lookups, and hashCode follows the same rule.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostItem) return false
            if (post != other.post) return false

            return true
        }

        override fun hashCode(): Int {
            return post.hashCode()
        }

        override fun toString(): String {
            return "NftPostItem(post=$post)"
        }
    }
}
