/*
 * Binds one post to a grid cell. It sizes the cell to the first media's ratio, shows that media's
 * small cover, and fills a corner label with a story's media count or a video's duration. It also
 * toggles an NFT badge.
 */
package app.media

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.instabug.all.R as InstabugR
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.widget.NftIconView
import app.ui.formatSecondsAsTime
import app.ui.setAspectRatio
import app.ui.setVisibleOrGone

class PostMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val container: ConstraintLayout = view.findViewById(R.id.constraintContainer)
    private val image: SimpleDraweeView = view.findViewById(InstabugR.id.image)
    private val durationLabel: TextView = view.findViewById(R.id.durationLabel)
    private val nftIcon: NftIconView = view.findViewById(R.id.contentNftIcon)

    fun bind(post: Post) {
        container.setAspectRatio(image, post.getFirstMediaRatioString())

        post.getFirstMedia()?.let { media ->
            image.setImageURI(media.smallCoverWithFallback)

            // The story branch is checked first, so a story whose first media is a video still
            // shows the count rather than a time.
            when {
                post.isStory -> {
                    durationLabel.setVisibleOrGone(true)
                    // For stories the label shows how many media items the post holds; a story
                    // with 3 items shows "3".
                    durationLabel.text = post.media.size.toString()
                }

                media.type.isVideo -> {
                    durationLabel.setVisibleOrGone(true)
                    durationLabel.text = formatSecondsAsTime(media.duration.toLong())
                }

                else -> {
                    durationLabel.setVisibleOrGone(false)
                }
            }
        } ?: run {
            // With no media, the image is cleared and the label hidden, so a recycled view keeps
            // nothing from its previous post.
            image.setImageURI(null as String?)
            durationLabel.setVisibleOrGone(false)
        }

        // The badge is set whether or not the post has media.
        nftIcon.setVisibleOrGone(post.hasNft)
        nftIcon.updateNftIcon(post)
    }
}
