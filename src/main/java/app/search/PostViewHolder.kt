/*
 * Row view holder for one post: it looks up its child views once, and bind fills them from a Post
 * and its first media item, clearing the media fields when there is none.
 */
package app.search

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.formatSecondsAsTime
import app.ui.setVisibleOrInvisible
import app.ui.toRelativeDayString
import com.facebook.drawee.view.SimpleDraweeView
import tv.subs.android.R
import tv.subs.android.model.Post

class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val usernameView: TextView = itemView.findViewById(R.id.textPostUsername)
    private val dateView: TextView = itemView.findViewById(R.id.textPostDate)
    private val titleView: TextView = itemView.findViewById(R.id.textPostTitle)
    private val viewsView: TextView = itemView.findViewById(R.id.textPostViews)
    private val likesView: TextView = itemView.findViewById(R.id.textPostLikes)
    private val durationView: TextView = itemView.findViewById(R.id.textPostDuration)
    private val coverView: SimpleDraweeView = itemView.findViewById(R.id.imgSearchPost)

    private fun onItemClick(callback: PostAdapter.PostClickListener, item: Post, view: View) {
        callback.onPostClick(item)
    }

    fun bind(item: Post, callback: PostAdapter.PostClickListener) {
        // The listener is replaced on every bind so a recycled row reports the post it shows now,
        // not the one it was first bound to.
        itemView.setOnClickListener { view -> onItemClick(callback, item, view) }

        // user
        usernameView.text = item.user.fullName
        // date
        dateView.text = item.updatedAt.toRelativeDayString(itemView.context)
        // title
        titleView.text = item.title

        // Without firstMedia, likes, views, duration and cover are cleared, so a recycled
        // row doesn't keep the previous post's values there.
        val media = item.getFirstMedia()
        if (media == null) {
            likesView.text = ""
            viewsView.text = ""
            durationView.setVisibleOrInvisible(false)
            coverView.setImageURI(null as Uri?, null)
        }
        // Runs after the null check, so the two blocks are exclusive and one of them sets every
        // media field.
        media?.let { media ->
            // likes
            likesView.text = media.likesCount.toString()
            // views
            viewsView.text = media.viewsCount.toString()

            // duration for videos
            if (media.type.isVideo) {
                // Duration is shown only for video media; the else branch hides it again for a
                // recycled row that held a video.
                durationView.text = formatSecondsAsTime(media.duration.toLong())
                durationView.setVisibleOrInvisible(true)
            } else {
                durationView.setVisibleOrInvisible(false)
            }

            // smallCoverWithFallback is parsed as given; the second argument is the caller context
            // Fresco takes, left null.
            coverView.setImageURI(Uri.parse(media.smallCoverWithFallback), null)
        }
    }

}
