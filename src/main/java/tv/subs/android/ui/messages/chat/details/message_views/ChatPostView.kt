/*
 * Shows a shared post or story in a chat message. setAttachment keeps a deep link built from the
 * attachment's post and media ids. A Story type shows the story layout and hides the post layout,
 * and any other type does the reverse. Each branch fills the names from the attachment meta and
 * loads its url as a circle-cropped image with a light gray placeholder at immediate priority.
 * Views are looked up by id on every bind.
 */
package tv.subs.android.ui.messages.chat.details.message_views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import app.content.DeepLinkObject
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment
import app.ui.setVisibleOrGone

class ChatPostView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Held for callers; the Listener interface declares no methods.
     */
    var listener: Listener? = null
    /**
     * Replaced on every setAttachment, so it refers to the attachment bound last.
     */
    var mainContentDeepLink: DeepLinkObject? = null

    private val glide: RequestManager by inject()

    init {
        inflate(context, R.layout.fragment_chat_metadata_post, this)
    }

    fun setAttachment(attachment: ChatAttachment) {
        mainContentDeepLink = DeepLinkObject(attachment.postId, attachment.mediaId)

        if (attachment.type == ChatAttachment.Type.Story) {
            bindStory(attachment)
        } else {
            bindPost(attachment)
        }
    }

    private fun bindPost(attachment: ChatAttachment) {
        findViewById<LinearLayout>(R.id.postLayout).setVisibleOrGone(true)
        findViewById<LinearLayout>(R.id.storyLayout).setVisibleOrGone(false)

        findViewById<TextView>(R.id.postShortTitle).text = attachment.meta?.title.orEmpty()
        findViewById<TextView>(R.id.postUsername).text = attachment.meta?.fullName.orEmpty()
        // A null url starts no load, so the image view keeps its current drawable.
        attachment.url?.let {
            findViewById<ImageView>(R.id.postImage).loadImage(it)
        }
    }

    private fun bindStory(attachment: ChatAttachment) {
        findViewById<LinearLayout>(R.id.postLayout).setVisibleOrGone(false)
        findViewById<LinearLayout>(R.id.storyLayout).setVisibleOrGone(true)

        findViewById<TextView>(R.id.storyUsername).text = attachment.meta?.fullName.orEmpty()
        // As with posts, a null url leaves the story image untouched.
        attachment.url?.let {
            findViewById<ImageView>(R.id.storyImage).loadImage(it)
        }
    }

    private fun ImageView.loadImage(url: String) {
        // A MultiTransformation with a single CircleCrop crops the image to a circle; the gray
        // placeholder shows until the load finishes.
        val transformation = RequestOptions
            .bitmapTransform(
                MultiTransformation(CircleCrop())
            ).placeholder(ColorDrawable(Color.LTGRAY))
            .priority(Priority.IMMEDIATE)

        glide
            .load(url)
            .apply(transformation)
            .into(this)
    }

    interface Listener {

    }
}
