/*
 * Shows an NFT action button for a post and styles it from the post's nftStatus. bind first points
 * the click at the given post and sets the view's visibility from hasNft. It then picks an icon
 * and colours for the status. Mintable and Unknown can override that visibility.
 */
package tv.subs.android.widget.nft

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import tv.subs.android.R
import tv.subs.android.model.Post
import app.ui.setVisibleOrGone
import app.ui.tintBackground

class NftButtonView : FrameLayout {
    /**
     * The two-argument form passes defStyleAttr 0. The three-argument form inflates the button
     * layout into this frame.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_content_nft_button, this, true)
    }

    var onNftClicked: ((Post) -> Unit)? = null

    fun bind(post: Post, canMint: Boolean, loggedIn: Boolean, hasWallet: Boolean) {
        // The listener is replaced on every bind, so a click always reports the post passed most
        // recently.
        findViewById<MaterialButton>(R.id.actionButton).setOnClickListener { onNftClicked?.invoke(post) }
        // This is the baseline visibility. The Mintable and Unknown branches below replace it.
        setVisibleOrGone(post.hasNft)
        when (post.nftStatus) {
            Post.NFTStatus.Fixed -> {
                findViewById<MaterialButton>(R.id.actionButton).apply {
                    setIconResource(R.drawable.icon_sale)
                    tintBackground(R.color.white)
                    setIconTintResource(R.color.black)
                }
            }
            // WindowFuture and WindowOpened share the time-window icon. The future state uses a
            // white background with a black icon, and the open state uses the accent colour with a
            // white icon.
            Post.NFTStatus.WindowFuture -> {
                findViewById<MaterialButton>(R.id.actionButton).apply {
                    setIconResource(R.drawable.icon_time_window_black)
                    tintBackground(R.color.white)
                    setIconTintResource(R.color.black)
                }
            }
            Post.NFTStatus.WindowOpened -> {
                findViewById<MaterialButton>(R.id.actionButton).apply {
                    setIconResource(R.drawable.icon_time_window_black)
                    tintBackground(R.color.colorAccent)
                    setIconTintResource(R.color.white)
                }
            }
            Post.NFTStatus.Mintable -> {
                // All three flags must be true. For example, with canMint and loggedIn true but
                // hasWallet false, the view is hidden even when hasNft is true.
                if (canMint && loggedIn && hasWallet) {
                    findViewById<MaterialButton>(R.id.actionButton).apply {
                        setIconResource(R.drawable.icon_fingerprint)
                        tintBackground(R.color.white)
                        setIconTintResource(R.color.black)
                    }
                    setVisibleOrGone(true)
                } else {
                    setVisibleOrGone(false)
                }
            }
            // Any other status keeps the visibility from hasNft and the icon and tint left by an
            // earlier bind.
            Post.NFTStatus.Unknown -> setVisibleOrGone(false)
            else -> {
            }
        }
    }
}
