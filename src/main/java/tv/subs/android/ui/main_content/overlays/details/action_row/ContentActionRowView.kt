/*
 * Shows the like, comment and share buttons for one post, plus a subscribe view and an NFT button,
 * and forwards taps to the callbacks set by the host. setData stores the post, decides whether it
 * belongs to the signed-in user, binds the child views, selects media 0 and then attaches this
 * view to the injected MediaLikePresenter. The presenter answers like toggles through onPostLiked,
 * which redraws the icon and count. setMediaPosition picks the media item whose counts are shown.
 * The presenter is disposed when the view leaves the window.
 */
package tv.subs.android.ui.main_content.overlays.details.action_row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.goneAll
import app.ui.showAll
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import presenter.media.MediaLikePresenter
import services.UserProviderService
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.ui.main_content.fullscreen.FullscreenStoriesController
import tv.subs.android.widget.nft.NftButtonView
import tv.subs.android.widget.subscribe.SubscribeUserView

class ContentActionRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), MediaLikePresenter.LikeView, KoinComponent {

    var listener: FullscreenStoriesController.Listener? = null

    private val presenter: MediaLikePresenter by inject()
    val userProviderService: UserProviderService by inject()

    private var post: Post? = null
    private var isOwnPost = false
    /**
     * Stays -1 until setMediaPosition accepts an index, so likeCurrentMedia does nothing before
     * then.
     */
    private var mediaPosition = -1

    var onHeartsClicked: (() -> Unit)? = null
    var onCommentsClicked: (() -> Unit)? = null
    var onOptionsClicked: (() -> Unit)? = null
    var onNftClicked: ((Post) -> Unit)? = null

    init {
        buildView()
        bindButtons()
    }

    private fun bindButtons() {
        findViewById<TextView>(R.id.btnShare).setOnClickListener {
            onOptionsClicked?.invoke()
        }

        findViewById<TextView>(R.id.btnComment).setOnClickListener {
            onCommentsClicked?.invoke()
        }

        findViewById<TextView>(R.id.btnLike).setOnClickListener {
            // On the user's own post the like button does not toggle a like; it hands off to
            // onHeartsClicked instead.
            if (isOwnPost) {
                onHeartsClicked?.invoke()
            } else {
                likeCurrentMedia()
            }
        }
    }

    private fun setLikeCount(count: Int) {
        findViewById<TextView>(R.id.btnLike).text = count.toString()
    }

    private fun updateLikeIcon(liked: Boolean) {
        val iconId = if (liked) R.drawable.ic_like_fill_24 else R.drawable.ic_like_outline_24
        val icon = ContextCompat.getDrawable(context, iconId)

        findViewById<TextView>(R.id.btnLike).setCompoundDrawablesWithIntrinsicBounds(
            null,
            icon,
            null,
            null
        )
    }

    /**
     * Keeps the post from the presenter so later toggles use the updated like state. A late
     * answer for a post that this view no longer shows is ignored.
     */
    override fun onPostLiked(liked: Boolean, count: Int, post: Post) {
        if (this.post?.id != post.id) return
        this.post = post

        updateLikeIcon(liked)
        setLikeCount(count)
    }

    fun likeCurrentMedia() {
        if (mediaPosition < 0) return

        post?.also {
            // Checked again because onPostLiked may have replaced the post with one holding a
            // different number of media items.
            if (mediaPosition in 0 until it.media.size) {
                presenter.toggleLike(it, it.media[mediaPosition])
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // setData calls attachView again, so a view that is detached and then rebound gets a fresh
        // attachment.
        presenter.dispose()
    }

    private fun buildView() {
        LayoutInflater.from(context).inflate(R.layout.view_content_action_row, this, true)
    }

    fun setData(post: Post) {
        this.post = post
        // When no user is signed in, the left side is null, so the post is treated as someone
        // else's.
        this.isOwnPost = userProviderService.user?.id == post.user.id

        // The subscribe view appears only for authors the user does not follow, and never on their
        // own post.
        if (!post.user.following && !isOwnPost) {
            showAll(findViewById<SubscribeUserView>(R.id.viewSubscribe))
            findViewById<SubscribeUserView>(R.id.viewSubscribe).setUser(user = post.user)
        } else {
            goneAll(findViewById<SubscribeUserView>(R.id.viewSubscribe))
        }

        findViewById<NftButtonView>(R.id.viewNftButton).apply {
            bind(
                post = post,
                canMint = isOwnPost,
                loggedIn = userProviderService.user?.status == User.Status.Creator,
                hasWallet = userProviderService.user?.isVerified == true
            )
            // The callback is copied when setData runs, so assigning onNftClicked later only
            // reaches the button after the next setData.
            onNftClicked = this@ContentActionRowView.onNftClicked
        }

        // Runs before attachView, so the counts of the first media item are on screen before any
        // presenter answer arrives.
        setMediaPosition(0)
        presenter.attachView(this, post)
    }

    fun setMediaPosition(position: Int) {
        val post = this.post ?: return

        // Both cases return early and keep the previously shown counts and mediaPosition.
        if (position == -1 || post.media.isEmpty()) return

        // For example, with 3 media items, position 5 recurses to 4 and then 3, and finally shows
        // index 2.
        if (position in post.media.indices) {
            mediaPosition = position

            val media = post.media[position]
            updateLikeIcon(media.isLiked)
            setLikeCount(media.likesCount)

            findViewById<TextView>(R.id.btnComment).text = media.commentsCount.toString()

            findViewById<TextView>(R.id.btnShare).text = ""
        } else {
            // Out of range: step back until a position inside the media list is reached
            setMediaPosition(position = position - 1)
        }
    }
}
