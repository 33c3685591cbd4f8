/*
 * Binds a feed card for a post, filling in the title, the creator's full name and a media cover.
 * The shape of the cover's frame depends on the first media's orientation.
 */
package app.feed.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImage
import app.ui.setAspectRatio
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.Post

class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title = view.findViewById<TextView>(R.id.postTitle)
    private val creator = view.findViewById<TextView>(R.id.postCreator)
    private val mediaImage = view.findViewById<ImageView>(R.id.mediaView)
    private val mediaFrame = view.findViewById<View>(R.id.mediaFrame)

    fun bind(post: Post) {
        // A post with no media hides the media views.
        val hasMedia = post.media.isNotEmpty()
        mediaFrame.setVisibleOrGone(hasMedia)
        mediaImage.setVisibleOrGone(hasMedia)
        // Landscape media, whose width exceeds its height, sizes the frame to its real ratio; a
        // 1920x1080 cover, for example, keeps its wide shape. Portrait or square media, including
        // equal dimensions, forces the frame to 1:1. The frame's parent is cast without a check,
        // so this throws if the parent is not a ConstraintLayout.
        post.media.firstOrNull()?.let { media ->
            if (media.width > media.height) {
                (mediaFrame.parent as ConstraintLayout).setAspectRatio(
                    mediaFrame,
                    media.realRatioString,
                )
            } else {
                (mediaFrame.parent as ConstraintLayout).setAspectRatio(
                    mediaFrame,
                    "1:1",
                )
            }

            // The image then gets its own real ratio, but only when its parent is a
            // ConstraintLayout; otherwise that step is skipped.
            mediaImage.loadImage(media.fullCoverWithFallback)

            (mediaImage.parent as? ConstraintLayout)?.setAspectRatio(mediaImage, media.realRatioString)
        }

        // Text fields are set on every bind, whether or not the post has media.
        creator.text = post.user.fullName
        title.text = post.title
    }
}
