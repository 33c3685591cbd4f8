/*
 * Shows a small icon for a Post's NFT state, inflated from view_nft_icon into this
 * ConstraintLayout. updateNftIcon first sets the icon's visibility from hasNft, then picks the
 * image and colour filter from nftStatus. Any other status hides the icon again.
 */
package tv.subs.android.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.Post

class NftIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_nft_icon, this, true)
    }

    fun updateNftIcon(post: Post) {
        findViewById<AppCompatImageView>(R.id.nftIcon).run {
            // This visibility holds only for the three listed statuses; the else branch below
            // overrides it.
            setVisibleOrGone(post.hasNft)
        }

        // Example: a post with hasNft true and status Fixed shows the sale icon, while the same
        // post with any unlisted status ends up gone.
        when(post.nftStatus) {
            Post.NFTStatus.WindowOpened -> {
                findViewById<AppCompatImageView>(R.id.nftIcon).run {
                    setImageResource(R.drawable.icon_listing_small_time_window_w)
                    // MULTIPLY scales each pixel by the filter colour, so the brand colour tints
                    // the icon here, while the white used in the branches below leaves the
                    // drawable's own colours unchanged.
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.color_brand),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                return
            }
            Post.NFTStatus.WindowFuture -> {
                findViewById<AppCompatImageView>(R.id.nftIcon).run {
                    setImageResource(R.drawable.icon_listing_small_time_window_w)
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                return
            }
            Post.NFTStatus.Fixed -> {
                findViewById<AppCompatImageView>(R.id.nftIcon).run {
                    setImageResource(R.drawable.icon_listing_small_sale_w)
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                return
            }
            else -> {
                // Hides the icon even when hasNft is true.
                findViewById<AppCompatImageView>(R.id.nftIcon).run {
                    setVisibleOrGone(false)
                }
                return
            }
        }
    }
}
