/*
 * Shows an image, video or GIF chat attachment. bindAttachment first shows only the views that fit
 * the type: a GIF plays on a loop in the SmallVideoView, images and videos are drawn in the image
 * view, and a video also gets a duration label. It then picks what Glide should load (the image
 * URL, the video thumbnail, or an empty string for a GIF) and records the attachment URL in
 * contentUrl. Glide loads into the image view at the given size only when both dimensions are
 * non-zero.
 */
package tv.subs.android.ui.messages.chat.details.message_views

import android.content.Context
import android.util.AttributeSet
import android.util.SizeF
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment
import tv.subs.android.ui.camera.edit_description.SmallVideoView
import app.ui.formatDurationWithUnit
import app.ui.setVisibleOrGone

class ChatMediaView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Set by each bindAttachment call; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentUrl: String

    private val glide: RequestManager by inject()

    val mediaImageView: ImageView
    private val durationLabel: TextView
    private val videoView: SmallVideoView

    init {
        inflate(context, R.layout.fragment_chat_media_view, this)

        mediaImageView = findViewById(R.id.mediaImageView)
        durationLabel = findViewById(R.id.durationLabel)
        videoView = findViewById(R.id.videoView)
    }

    fun bindAttachment(
        chatAttachment: ChatAttachment,
        size: SizeF
    ) {
        // A GIF shows only the video view. Image and Video show the image view, and only Video
        // shows the duration label.
        videoView.setVisibleOrGone(chatAttachment.type == ChatAttachment.Type.ImageGif)
        mediaImageView.setVisibleOrGone(chatAttachment.type != ChatAttachment.Type.ImageGif)
        durationLabel.setVisibleOrGone(chatAttachment.type == ChatAttachment.Type.Video)

        val transformation = RequestOptions
            .bitmapTransform(
                RoundedCornersTransformation(25, 0)
            )

        // Any type other than Image, Video or ImageGif throws, so callers must pass only those
        // three.
        val item = when (chatAttachment.type) {
            ChatAttachment.Type.Image -> chatAttachment.url.orEmpty()
            ChatAttachment.Type.Video -> {
                val meta = chatAttachment.meta
                durationLabel.text =
                    meta?.duration?.toLong()?.let { formatDurationWithUnit(it, TimeUnit.SECONDS) }
                meta?.thumbnail.orEmpty()
            }
            ChatAttachment.Type.ImageGif -> {
                // The listener is registered before setup, so a video that prepares immediately
                // still starts looping playback.
                videoView.setOnVideoPrepared {
                    videoView.setLooping(true)
                    videoView.play()
                }
                videoView.setup(chatAttachment.url.orEmpty())
                ""
            }
            else -> {
                throw IllegalStateException("Unhandled media type: ${chatAttachment.type}")
            }
        }

        contentUrl = chatAttachment.url.orEmpty()

        // A zero in either dimension skips the load: SizeF(300f, 0f) loads nothing, and the image
        // view keeps whatever it showed before.
        if (size.height != 0F && size.width != 0F) {
            glide
                .load(item)
                .apply(transformation)
                .override(size.width.toInt(), size.height.toInt())
                .dontAnimate()
                .into(mediaImageView)
        }
    }
}
