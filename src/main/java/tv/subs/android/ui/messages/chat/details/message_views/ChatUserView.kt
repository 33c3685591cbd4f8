/*
 * Shows a shared user card in chat. setAttachment stores the attachment's userId for callers,
 * loads its url into a circle-cropped image with Glide, and fills in the full name and an
 * @-prefixed user name from the meta.
 */
package tv.subs.android.ui.messages.chat.details.message_views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment

class ChatUserView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), KoinComponent {

    private val glide: RequestManager by inject()

    /**
     * Stays -1 until the first setAttachment call.
     */
    var userId: Long = -1

    init {
        inflate(context, R.layout.fragment_chat_metadata_user, this)
    }

    fun setAttachment(chatAttachment: ChatAttachment) {
        userId = chatAttachment.userId
        val transformation = RequestOptions
            .bitmapTransform(
                CircleCrop()
            )
        glide
            .load(chatAttachment.url)
            .apply(transformation)
            .into(findViewById(R.id.image) as ImageView)

        findViewById<TextView>(R.id.fullname).text = chatAttachment.meta?.fullName
        // If meta or userName is null, string concatenation gives the text "@null".
        findViewById<TextView>(R.id.username).text = "@" + chatAttachment.meta?.userName
    }
}
