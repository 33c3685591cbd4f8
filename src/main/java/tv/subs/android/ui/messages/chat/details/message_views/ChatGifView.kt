/*
 * Shows a chat GIF attachment. The view inflates its layout into itself, then setAttachment loads
 * the attachment URL as an animated GIF with Glide, rounds its corners and draws it into the image
 * view. Once the GIF is ready, the pixel size of its first frame is passed to onGifLoaded so the
 * caller can size the message. A failed load reports nothing. The Glide RequestManager is injected
 * through Koin.
 */
package tv.subs.android.ui.messages.chat.details.message_views

import android.content.Context
import android.util.AttributeSet
import android.util.SizeF
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment

class ChatGifView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Set this before setAttachment to receive the size; if it is null, the loaded size is
     * dropped.
     */
    var onGifLoaded: ((SizeF) -> Unit)? = null

    private val glide: RequestManager by inject()

    val gifImageView: ImageView

    init {
        inflate(context, R.layout.fragment_chat_gif_view, this)

        gifImageView = findViewById(R.id.gifImageView)
    }

    fun setAttachment(chatAttachment: ChatAttachment) {
        // Corner radius 10 with margin 0, applied as a bitmap transformation to the loaded GIF.
        val transformation = RequestOptions
            .bitmapTransform(
                RoundedCornersTransformation(10, 0)
            )
        glide.asGif()
            .load(chatAttachment.url)
            .listener(object : RequestListener<GifDrawable> {
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // If no drawable is delivered, the callback is not called.
                    resource?.let {
                        val width = resource.firstFrame.width.toFloat()
                        val height = resource.firstFrame.height.toFloat()
                        onGifLoaded?.invoke(SizeF(width, height))
                    }
                    // Returning false lets Glide go on and set the drawable on the image view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and onGifLoaded is never
                    // called.
                    return false
                }
            }).apply(transformation).into(gifImageView)
    }
}
