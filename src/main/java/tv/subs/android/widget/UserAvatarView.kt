/*
 * Shows a rounded user avatar in the inflated userAvatar SimpleDraweeView. A URL is loaded through
 * the drawee with a corner radius from resources, while raw bytes go through a Glide
 * RequestManager injected by Koin with rounded avatar options. The small flag picks the smaller
 * radius or options.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.RequestManager
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import transform.roundedAvatarOptions
import transform.smallRoundedAvatarOptions
import tv.subs.android.R

class UserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved from Koin on first access, so only setAvatarBytes triggers the lookup.
     */
    private val glide: RequestManager by inject()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_avatar, this, true)
    }

    fun setAvatarUrl(avatarUrl: String, small: Boolean = false) {
        // Radius is the full pixel size of the chosen dimension, not half.
        val avatarBuilder = if (small) {
            RoundingParams.fromCornersRadius(
                resources.getDimensionPixelSize(R.dimen.smiley_indicator_size).toFloat()
            )
        } else {
            RoundingParams.fromCornersRadius(
                resources.getDimensionPixelSize(R.dimen.avatar_img_size).toFloat()
            )
        }

        val userAvatar = findViewById<SimpleDraweeView>(R.id.userAvatar)
        userAvatar.setImageURI(avatarUrl)
        // Rounding goes on the drawee hierarchy; the Glide path rounds through its options
        // instead.
        userAvatar.hierarchy.setRoundingParams(avatarBuilder)
    }

    fun setAvatarBytes(bytes: ByteArray, small: Boolean = false) {
        val options = if (small) {
            context.smallRoundedAvatarOptions()
        } else {
            context.roundedAvatarOptions()
        }

        // Loads the bytes into the same view that setAvatarUrl uses, so the later call decides
        // what shows.
        glide
            .load(bytes)
            .apply(options)
            .into(findViewById<SimpleDraweeView>(R.id.userAvatar))
    }

}
