/*
 * Renders one post as a card by inflating the given layout into itself. setPost fills title,
 * author, verified badge, NFT icon, media count, video duration and a circle-cropped cover for the
 * first unwatched media item. Views missing from the chosen layout are looked up as nullable, and
 * their updates are skipped. setInForeground shows or hides a selection border, and the Glide
 * RequestManager comes from Koin injection.
 */
package postfeed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.formatSecondsAsTime
import app.ui.setVisibleOrGone
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.widget.NftIconView
import org.koin.core.component.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PostCardView(context: Context, layout: Int) : LinearLayout(context), KoinComponent {
    private var inForeground = false

    private val glide by inject<RequestManager>()
    private val disposables = rx.subscriptions.CompositeSubscription()

    /**
     * This must run before the findViewById properties below, because property initializers
     * execute in declaration order; if those fields were declared above this block they would stay
     * null.
     */
    init {
        inflate(context, layout, this)
    }

    private val nftIcon = findViewById<NftIconView?>(R.id.contentNftIcon)
    private val durationView = findViewById<TextView?>(R.id.durationTextView)
    private val mediaCountView = findViewById<TextView?>(R.id.mediaCountTextView)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
        findViewById<View>(R.id.selectedLayoutBorder).setVisibleOrGone(inForeground)
    }

    fun setPost(post: Post) {
        val firstUnwatchedIndex = post.getFirstUnwatchedStoryIndex()
        // Returns before any view is touched when the post has no media, so the media lookup below
        // never indexes an empty list.
        if (post.media.isEmpty()) return
        if (nftIcon != null) {
            nftIcon.updateNftIcon(post)
            // View.findViewById matches a view's own id, so this call returns nftIcon itself and
            // makes it visible only when the post has an NFT.
            nftIcon.findViewById<NftIconView>(R.id.contentNftIcon)
                .setVisibleOrGone(post.hasNft)
        }

        val postMedia = post.media[firstUnwatchedIndex]
        val posterUrl = postMedia.smallCoverWithFallback

        mediaCountView?.text = post.media.size.toString()
        when {
            postMedia.type.isVideo -> {
                durationView?.setVisibleOrGone(true)
                durationView?.text = formatSecondsAsTime(postMedia.duration.toLong())
            }
            else -> durationView?.setVisibleOrGone(false)
        }

        findViewById<TextView?>(R.id.postTitle)?.text = post.title
        findViewById<TextView?>(R.id.postUsername)?.text = post.user.fullName
        findViewById<ImageView?>(R.id.postVerifiedImage)
            ?.setVisibleOrGone(post.user.isVerified)

        // The cover is cropped to a circle, drawn over a black placeholder while it loads, and
        // requested at immediate priority.
        glide.load(posterUrl)
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CircleCrop()))
                .placeholder(PLACEHOLDER)
                .priority(Priority.IMMEDIATE)
            )
            .into(findViewById<ImageView>(R.id.image))
    }

    companion object {
        private val PLACEHOLDER = ColorDrawable(Color.BLACK)
    }
}
