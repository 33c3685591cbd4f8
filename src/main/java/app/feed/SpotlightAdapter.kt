/*
 * Shows posts as cards, each with the cover of the post's last media, the author's username and,
 * for videos, a duration label. The nftEnabled flag, fixed at construction, decides whether each
 * card shows the like widget or the NFT icon. setPosts replaces the whole list, and a click
 * reports that list together with the clicked post's index.
 */
package app.feed

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.widget.NftIconView
import tv.subs.android.widget.like.LikeMediaWidget
import app.ui.formatSecondsAsTime
import app.ui.util.inflate
import app.ui.loadResizedUri
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible

class SpotlightAdapter(private val nftEnabled: Boolean = false) :
    RecyclerView.Adapter<SpotlightAdapter.SpotlightViewHolder>() {
    var onPostClicked: ((List<Post>, Int) -> Unit)? = null
    /**
     * setPosts copies elements into this list, so later changes to the caller's list don't reach
     * the adapter; getPosts returns this list itself.
     */
    private val posts = mutableListOf<Post>()
    override fun getItemCount() = posts.size
    fun setPosts(posts: List<Post>) {
        this.posts.clear()
        this.posts.addAll(posts)
        notifyDataSetChanged()
    }

    fun getPosts(): List<Post> {
        return posts
    }

    fun isNftEnabled(): Boolean {
        return nftEnabled
    }

    override fun onBindViewHolder(viewHolder: SpotlightViewHolder, position: Int) {
        val post = posts[position]
        viewHolder.bind(post)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpotlightViewHolder {
        return SpotlightViewHolder(viewGroup.context.inflate(R.layout.spotlight_layout, viewGroup, false))
    }

    inner class SpotlightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val likeWidget: LikeMediaWidget = itemView.findViewById(R.id.mediaLikeWidget)
        private val usernameView: TextView = itemView.findViewById(R.id.username)
        private val nftIconView: NftIconView = itemView.findViewById(R.id.nftIconView)
        private val imageSpotlight: SimpleDraweeView = itemView.findViewById(R.id.imageSpotlight)
        private val durationView: TextView = itemView.findViewById(R.id.durationView)

        fun bind(post: Post) {
            with(itemView) {
                setOnClickListener { onItemClick(post, it) }
                // Hidden first because cards are recycled, so a card that last showed a video
                // won't keep its label. If the post has no media, the like widget and image are
                // not loaded.
                durationView.setVisibleOrInvisible(false)
                // Uses the last media, whereas FeedAdapter chooses a post's cell type from the
                // first.
                val media = post.media.lastOrNull()
                media?.let {
                    this@SpotlightViewHolder.likeWidget.loadMedia(post.id, media)
                    bindImage(media)
                    if (media.type.isVideo) {
                        // The duration is passed as whole seconds.
                        durationView.text = formatSecondsAsTime(media.duration.toLong())
                        durationView.setVisibleOrInvisible(true)
                    }
                }
                usernameView.text = post.user.username
                nftIconView.updateNftIcon(post)
                // Exactly one of the like widget and the NFT icon is visible; GONE removes the
                // other from the layout.
                likeWidget.setVisibleOrGone(nftEnabled.not())
                nftIconView.setVisibleOrGone(nftEnabled)
            }
        }

        private fun onItemClick(post: Post, view: View) {
            // indexOf returns the first equal post, so if the list holds duplicates the reported
            // index is that first occurrence, not necessarily this card's position.
            onPostClicked?.invoke(posts, posts.indexOf(post))
        }

        private fun bindImage(media: Media) {
            // Loads the cover at the feed_item_media_size dimension, passing the media's own width
            // and height along with the target size.
            val dimensPixelSize =
                itemView.resources.getDimensionPixelSize(R.dimen.feed_item_media_size)
            val uri = Uri.parse(media.smallCoverWithFallback)
            imageSpotlight.loadResizedUri(media.width, media.height, dimensPixelSize, uri)
        }
    }
}
