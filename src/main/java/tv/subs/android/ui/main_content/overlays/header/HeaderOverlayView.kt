/*
 * Shows the header over a post: author avatar and name, NFT owners, up to two co-creator avatars,
 * date, view count, title and an expand arrow. setData fills every view from a Post and keeps the
 * post, so setMediaPosition can later update the count and date for one media item.
 * setMediaPosition does nothing until setData has run. Click handlers read the public callback
 * fields only when a click happens, so the callbacks can be set before or after setData.
 */
package tv.subs.android.ui.main_content.overlays.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.header_overlay.view.*
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.User
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.toRelativeDayString

class HeaderOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setData and read by setMediaPosition; while it is null, setMediaPosition returns at
     * once.
     */
    private var post: Post? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this one, which is
        // where the synthetic view properties such as moreButton are found.
        LayoutInflater.from(context).inflate(R.layout.header_overlay, this, true)
    }

    // Flips the arrow between its collapsed and expanded orientation
    fun toggleMoreButton() {
        // Only a rotation of exactly 0 counts as collapsed; any other value goes back to 0.
        // setData does not reset it.
        if (moreButton.rotation == 0f) moreButton.rotation = 180f
        else moreButton.rotation = 0f
    }

    fun setData(post: Post) {
        this.post = post
        avatar.setAvatarUrl(post.user.tinyAvatarWithFallback)
        avatar.setOnClickListener { onAvatarClicked?.invoke(post.user) }

        nftOwners.setVisibleOrGone(post.hasNft)
        // With three owners the text is the at_string of a randomly chosen owner plus " & +2", so
        // the name shown can change between calls; null or empty owners give empty text.
        nftOwners.text = post.owners?.takeIf { it.isNotEmpty() }?.run {
            if (size == 1) nftOwners.resources.getString(R.string.at_string, first().username)
            else {
                val moreNftCount = size - 1
                "${nftOwners.resources.getString(R.string.at_string, random().username)} & +$moreNftCount"
            }
        }.orEmpty()

        // Only the first two co-creators get avatars, so a list of three or more looks the same as
        // a list of two.
        post.coCreators?.apply {
            when (size) {
                0 -> {
                    coAuthor1.setVisibleOrGone(false)
                    coAuthor2.setVisibleOrGone(false)
                }
                1 -> {
                    coAuthor1.setAvatarUrl(this[0].tinyAvatarWithFallback)
                    coAuthor1.setVisibleOrGone(true)
                    coAuthor2.setVisibleOrGone(false)
                }
                else -> {
                    coAuthor1.setAvatarUrl(this[0].tinyAvatarWithFallback)
                    coAuthor1.setVisibleOrGone(true)
                    coAuthor2.setAvatarUrl(this[1].tinyAvatarWithFallback)
                    coAuthor2.setVisibleOrGone(true)
                }
            }
        }
        username.text = post.user.fullName
        username.setOnClickListener { onUsernameClicked?.invoke(post.user) }
        date.text = post.getStoryDate(context)

        viewCounter.setOnClickListener { onAudienceButtonClicked?.invoke() }
        // Shows the first media's count; setMediaPosition replaces it when another media item is
        // selected.
        viewCounter.text = "${post.getFirstMedia()?.viewsCount}"

        // The title hides only when there is no title, no co-creators and no tags.
        if (post.title.isEmpty() && !post.hasCoCreators && (post.tags.isNullOrEmpty())) {
            goneAll(title)
        } else {
            showAll(title)
            title.text = post.title
        }
        // The details callback runs first, then the arrow flips, once per click.
        moreButton.setOnClickListener {
            this.onDetailsButtonClicked?.invoke()
            toggleMoreButton()
        }
        userVerifiedImageView.setVisibleOrGone(post.user.isVerified)
        lorriRelLabel.setVisibleOrGone(post.hasCoCreators)
        // The arrow appears only when there is something to expand: a non-blank description, tags
        // or co-creators.
        moreButton.setVisibleOrGone(!post.description.isNullOrBlank() || post.hasTags || post.hasCoCreators)
    }

    // An out-of-range position falls back to the previous one until a valid media is found
    fun setMediaPosition(position: Int) {
        if (post == null || position == -1 || post!!.media.isEmpty()) return else {
            post!!.media.apply {
                // An index past the end steps back one at a time: with 3 media, position 5 calls
                // 4, then 3, then shows media 2.
                if (position < 0 || position >= size) setMediaPosition(position - 1)
                else {
                    val media = this[position]
                    viewCounter.text = "${media.viewsCount}"
                    // The date comes from the media's own createdAt, while setData uses the post's
                    // story date.
                    date.text = media.createdAt.toRelativeDayString(context)
                }
            }
        }
    }

    /**
     * Every callback is invoked with ?., so one left null makes its click do nothing.
     */
    var onDetailsButtonClicked: (() -> Unit)? = null
    var onAudienceButtonClicked: (() -> Unit)? = null
    var onAvatarClicked: ((User) -> Unit)? = null
    var onUsernameClicked: ((User) -> Unit)? = null
}
