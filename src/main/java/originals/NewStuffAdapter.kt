/*
 * Keeps the originals grid's posts in its own list, which the screen either replaces wholesale or
 * extends by a page. Every card is built as a PostMediaViewHolder from the mini post layout, and a
 * tap hands the full list and the tapped position to onPostClickListener.
 */
package originals

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.PostMediaViewHolder
import app.ui.ViewInflater
import tv.subs.android.R
import tv.subs.android.model.Post

class NewStuffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val posts = mutableListOf<Post>()
  var onPostClickListener: ((List<Post>, Int) -> Unit)? = null

  fun replacePosts(items: List<Post>) {
    this.posts.clear()
    this.posts.addAll(items)
    notifyDataSetChanged()
  }

  fun appendPosts(items: List<Post>) {
    // Read before adding so the inserted range starts at the first new item, e.g. 30 old posts
    // plus 10 new ones notifies 10 items from position 30.
    val oldSize = this.posts.size
    this.posts.addAll(items)
    notifyItemRangeInserted(oldSize, items.size)
  }

  private fun onItemClick(position: Int, view: View) = onPostClickListener?.invoke(posts, position)

  override fun getItemCount(): Int = posts.size

  // The first media's ratio serves as the view type; posts without media use 1
  override fun getItemViewType(position: Int): Int {
    val post = posts[position]
    return post.getFirstMedia()?.getRatio(false) ?: 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(getItemViewType(position)){
      in 1..Int.MAX_VALUE -> {
        holder as PostMediaViewHolder
        holder.bind(posts[position])
        holder.itemView.setOnClickListener { onItemClick(position, it) }
      }
    }
  }

  /**
   * View types of 0 or below have no holder and throw here; onBindViewHolder likewise binds only
   * types 1 and up.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostMediaViewHolder =
    when(viewType){
      in 1..Int.MAX_VALUE -> PostMediaViewHolder(
        ViewInflater.inflate(parent.context, R.layout.viewholder_post_mini, parent)
      )
      else -> throw IllegalArgumentException("Invalid viewType: $viewType")
    }
}
