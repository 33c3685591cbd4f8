/*
 * Binds Post items into rows that each hold two alternative layouts, one for stories and one for
 * regular posts. Only the layout matching post.isStory is shown. Callers either replace the whole
 * list or append items to its end, and both update posts before notifying the RecyclerView. Covers
 * load through the supplied Glide RequestManager from the last media item. Taps on a row or its
 * image send the adapter's list and the tapped position to onPostClicked.
 */
package app.feed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.stripe.android.R
import app.ui.util.inflate
import app.ui.formatSecondsAsTime
import app.ui.setVisibleOrGone
import tv.subs.android.model.Post

class PostAdapter(private val glide:RequestManager) : RecyclerView.Adapter<PostAdapter.PostViewHolder>() {

  /**
   * Public and mutable. The same list object is passed to onPostClicked, so receivers see the live
   * adapter list, not a copy.
   */
  val posts = mutableListOf<Post>()

  var onPostClicked: ((list: List<Post>, position: Int) -> Unit)? = null

  override fun getItemCount(): Int = posts.size

  override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
    posts[position].let { post ->
      if (post.isStory) {
        holder.bindStory(post, position)
      } else {
        holder.bindPost(post, position)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder =
    PostViewHolder(parent.context.inflate(R.layout.view_post, parent, false))

  fun replacePosts(posts: List<Post>) {
    this.posts.clear()
    this.posts.addAll(posts)
    notifyDataSetChanged()
  }

  /**
   * Notifies only the new range. For example, 20 existing posts plus 10 appended gives an
   * insertion of 10 items starting at position 20.
   */
  fun appendPosts(posts: List<Post>) {
    this.posts.run {
      // The size must be read before addAll, because that is where the new rows begin.
      val oldSize = size
      addAll(posts)
      notifyItemRangeInserted(oldSize, posts.size)
    }
  }

  inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val postLayout: LinearLayout = view.findViewById(R.id.postLayout)
    val shortTitle: TextView = view.findViewById(R.id.postShortTitle)
    val username: TextView = view.findViewById(R.id.postUsername)
    val image: ImageView = view.findViewById(R.id.postImage)
    val durationLabel: TextView = view.findViewById(R.id.postDurationLabel)

    val storyLayout: LinearLayout = view.findViewById(R.id.storyLayout)
    val storyUsername: TextView = view.findViewById(R.id.storyUsername)
    val storyImage: ImageView = view.findViewById(R.id.storyImage)
    val storiesCountLabel: TextView = view.findViewById(R.id.storiesCountLabel)


    fun bindPost(post: Post, position: Int) {
      // One holder serves both kinds, so every bind sets the visibility of both layouts to undo a
      // recycled holder's previous state.
      postLayout.setVisibleOrGone(true)
      storyLayout.setVisibleOrGone(false)
      shortTitle.text = post.title
      username.text = post.user.fullName
      // The duration label shows only when the first media item is a video. Having no media or a
      // non-video item hides it, so no stale duration is left behind.
      post.getFirstMedia()?.let {
        if (it.type.isVideo) {
          durationLabel.setVisibleOrGone(true)
          durationLabel.text = formatSecondsAsTime(it.duration.toLong())
        } else {
          durationLabel.setVisibleOrGone(false)
        }
      } ?: durationLabel.setVisibleOrGone(false)
      itemView.setOnClickListener { onPostClicked?.invoke(posts, position) }
      image.setOnClickListener { onPostClicked?.invoke(posts, position) }
      loadCover(post, image)
    }

    fun bindStory(post: Post, position: Int) {
      postLayout.setVisibleOrGone(false)
      storyLayout.setVisibleOrGone(true)
      // Story rows show the number of media items in the post.
      storiesCountLabel.text = post.media.count().toString()
      storyUsername.text = post.user.fullName
      itemView.setOnClickListener { onPostClicked?.invoke(posts, position) }
      storyImage.setOnClickListener { onPostClicked?.invoke(posts, position) }
      loadCover(post, storyImage)
    }

    private fun loadCover(post: Post, view: ImageView) {
      // The cover comes from the last media item, while the duration label uses the first. The
      // value is null when media is empty. A light gray placeholder shows while the image loads.
      glide
        .load(post.media.lastOrNull()?.smallCoverWithFallback)
        .apply(
          RequestOptions.bitmapTransform(CenterCrop())
            .placeholder(ColorDrawable(Color.LTGRAY))
            .priority(Priority.IMMEDIATE)
        )
        .into(view)
    }

  }
}
