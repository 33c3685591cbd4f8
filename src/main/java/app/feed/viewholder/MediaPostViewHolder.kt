/*
 * Binds a grid tile for a published post. The tile has a cover image sized to the first media's
 * aspect ratio and an overlay that shows either the story's media count or the first video's
 * duration. It also has an NFT badge and a status label for media that is still processing or in
 * review.
 */
package app.feed.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import app.ui.formatSecondsAsTime
import app.ui.setAspectRatio
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.widget.NftIconView

class MediaPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val contentLayout = view.findViewById<ConstraintLayout>(R.id.contentLayout)
    private val contentImage = view.findViewById<SimpleDraweeView>(R.id.contentImage)
    private val overlayText = view.findViewById<TextView>(R.id.contentOverlay)
    private val statusText = view.findViewById<TextView>(R.id.contentStatus)
    private val nftIcon = view.findViewById<NftIconView>(R.id.contentNftIcon)

    fun bind(post: Post) {
        // A story shows how many media items it holds, whatever their types; for example, a story
        // with 3 media shows "3".
        if (post.isStory) {
            overlayText.text = post.media.size.toString()
            overlayText.setVisibleOrGone(true)
        } else {
            // With no first media, the overlay is hidden.
            post.getFirstMedia()?.let {
                // A first media that is not a video hides the overlay.
                if (it.type.isVideo) {
                    overlayText.setVisibleOrGone(true)
                    // The duration is converted to Long before formatting.
                    overlayText.text = formatSecondsAsTime(it.duration.toLong())
                } else {
                    overlayText.setVisibleOrGone(false)
                }
            } ?: overlayText.setVisibleOrGone(false)
        }

        nftIcon.updateNftIcon(post)
        nftIcon.setVisibleOrGone(post.hasNft)

        // The status comes from the first media only. An empty media list gives null, which
        // reaches the else branch and hides the label.
        when (post.media.firstOrNull()?.status) {
            Media.Status.Processing -> statusText.run {
                setText(R.string.media_status_processing)
                setVisibleOrGone(true)
            }

            Media.Status.Review -> statusText.run {
                setText(R.string.media_status_in_review)
                setVisibleOrGone(true)
            }

            else -> statusText.setVisibleOrGone(false)
        }

        contentImage.setImageURI(
            post.media.firstOrNull()?.smallCoverWithFallback ?: "",
        )

        // The tile's shape follows the first media's ratio string, applied to the cover inside the
        // content layout.
        val postAspectRatio = post.getFirstMediaRatioString()
        contentLayout.setAspectRatio(contentImage, postAspectRatio)
    }
}
