/*
 * Binds one chat message into a fixed set of item views: plain text goes into a bubble with an
 * inline time, and each attachment type goes to its own content view with a time shown outside the
 * bubble. bind picks a path from the attachment type, and each path calls showContent first, so
 * exactly one content view is visible. Image, video and GIF paths post a resize that sets the
 * height from the content's aspect ratio once the view has a width. A long press on any content
 * view opens one popup menu anchored to the bubble, whose info and copy items depend on direction
 * and attachment.
 */
package app.chat.holders

import android.util.SizeF
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat3.ChatMessagesAdapter.MessageActionListener
import app.ui.ViewInflater
import app.ui.setVisibleOrGone
import app.ui.toHoursAndMinutes
import org.threeten.bp.ZonedDateTime as DateTime
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.ui.messages.chat.details.message_views.ChatGifView
import tv.subs.android.ui.messages.chat.details.message_views.ChatMediaView
import tv.subs.android.ui.messages.chat.details.message_views.ChatPostView
import tv.subs.android.ui.messages.chat.details.message_views.ChatUserView
import tv.subs.android.ui.messages.chat.details.message_views.ChatVoiceView

/**
 * outgoing hides the info menu item and is passed to the voice view; listener is handed to the
 * post view on each post bind.
 */
class MessageBinder(
    private val postView: ChatPostView,
    private val userView: ChatUserView,
    private val voiceView: ChatVoiceView,
    private val gifView: ChatGifView,
    private val bubbleView: View,
    private val messageTextView: TextView,
    private val timeTextView: TextView,
    private val outerTimeTextView: TextView,
    private val mediaView: ChatMediaView,
    private val listener: ChatPostView.Listener,
    private val outgoing: Boolean = false
) {

    /**
     * Selects which content view showContent makes visible; IMAGE and VIDEO both map to mediaView.
     */
    enum class ContentType {
        MESSAGE,
        USER,
        POST,
        VOICE,
        MEDIA,
        GIF,
        IMAGE,
        VIDEO
    }

    private val context = postView.context
    /**
     * Receives the info menu action; while null, choosing info does nothing.
     */
    var actionListener: MessageActionListener? = null

    private fun bindGif(message: ChatMessage) {
        showContent(ContentType.GIF)
        // The callback is set before setAttachment so it is already in place when the GIF reports
        // its size.
        gifView.onGifLoaded = { scheduleGifResize(it) }
        gifView.setAttachment(message.attachment!!)
    }

    private fun bindMedia(message: ChatMessage) {
        val attachment = message.attachment
        attachment?.let {
            // Every non-Image type reaching here, including ImageGif, selects VIDEO; both show the
            // same mediaView, so only the content type differs.
            if (it.type == ChatAttachment.Type.Image) {
                showContent(ContentType.IMAGE)
            } else {
                showContent(ContentType.VIDEO)
            }
            // Missing meta gives 0 for a side, and then the resize below is skipped to avoid
            // dividing by a zero width.
            val size =
                SizeF((it.meta?.width ?: 0).toFloat(), (it.meta?.height ?: 0).toFloat())
            mediaView.bindAttachment(it, size)
            if (size.height != 0f && size.width != 0f) {
                scheduleMediaResize(size)
            }
        }
    }

    private fun bindText(message: ChatMessage) {
        showContent(ContentType.MESSAGE)
        messageTextView.text = message.message
        // message.date must be text that ZonedDateTime.parse accepts, or parse throws; text
        // messages show the time inside the bubble.
        timeTextView.text =
            DateTime.parse(message.date).toHoursAndMinutes(context)
    }

    private fun bindPost(message: ChatMessage) {
        showContent(ContentType.POST)
        postView.listener = listener
        postView.setAttachment(message.attachment!!)
    }

    private fun bindUser(message: ChatMessage) {
        showContent(ContentType.USER)
        userView.setAttachment(message.attachment!!)
    }

    private fun bindVoice(message: ChatMessage) {
        showContent(ContentType.VOICE)
        // A deleted voice message gets no long-press handler here.
        if (message.deleted) {
            voiceView.setOnLongClickListener(null)
        } else {
            voiceView.setOnLongClickListener { view ->
                onVoiceLongClick(message, view)
            }
        }
        voiceView.bindAttachment(message.attachment!!, outgoing)
    }

    private fun onVoiceLongClick(message: ChatMessage, view: View): Boolean {
        showPopupMenu(message, false)
        return true
    }

    /**
     * Deferred with post so the width is read when the queued runnable runs, after bind returns,
     * rather than while the view may not yet be measured.
     */
    private fun scheduleGifResize(size: SizeF) {
        gifView.post {
            resizeGifView(gifView, size)
        }
    }

    // Scales the height to the content's aspect ratio at the view's current width.
    private fun resizeGifView(gifView: ChatGifView, size: SizeF) {
        val layoutParams = gifView.layoutParams as RelativeLayout.LayoutParams
        // A 640x480 GIF in a view 300 wide gives 480 * 300 / 640 = 225.
        val calculatedHeight: Int =
            (size.height * this.gifView.width / size.width).toInt()
        gifView.layoutParams.height = calculatedHeight
        gifView.layoutParams = layoutParams
        gifView.requestLayout()

        // The inner image view gets the same height so it fills the resized container.
        val surfaceLayoutParams = gifView.gifImageView.layoutParams as FrameLayout.LayoutParams
        surfaceLayoutParams.height = calculatedHeight
        gifView.gifImageView.layoutParams = surfaceLayoutParams
        gifView.gifImageView.requestLayout()
    }

    private fun scheduleMediaResize(size: SizeF) {
        mediaView.post {
            resizeMediaView(mediaView, size)
        }
    }

    // Scales the height to the content's aspect ratio at the view's current width.
    private fun resizeMediaView(mediaView: ChatMediaView, size: SizeF) {
        val layoutParams = mediaView.layoutParams as RelativeLayout.LayoutParams
        val calculatedHeight: Int =
            (size.height * this.mediaView.width / size.width).toInt()
        mediaView.layoutParams.height = calculatedHeight
        mediaView.layoutParams = layoutParams
        mediaView.requestLayout()

        val surfaceLayoutParams =
            mediaView.mediaImageView.layoutParams as FrameLayout.LayoutParams
        surfaceLayoutParams.height = calculatedHeight
        mediaView.mediaImageView.layoutParams = surfaceLayoutParams
        mediaView.mediaImageView.requestLayout()
    }

    private fun copyMessage(message: ChatMessage) {
        // A null message text copies nothing.
        message.message?.let {
            ViewInflater.copyToClipboard(
                context,
                message.getMessageId(),
                it
            )
        }
    }

    private fun onBubbleLongClick(message: ChatMessage, view: View): Boolean {
        // Copy is offered only for plain text messages, since attachments carry no text to copy.
        val showCopy = message.attachment == null
        showPopupMenu(message, showCopy)
        return true
    }

    private fun showPopupMenu(message: ChatMessage, showCopy: Boolean) {
        // Anchored to the bubble whichever view was long-pressed.
        val popupMenu = PopupMenu(context, bubbleView)
        popupMenu.inflate(R.menu.message_chat_menu)
        // The info item appears only for incoming messages.
        popupMenu.menu.findItem(R.id.action_info).isVisible = !outgoing
        popupMenu.menu.findItem(R.id.action_copy).isVisible = showCopy
        popupMenu.setOnMenuItemClickListener { item ->
            onMenuItemClick(
                message,
                item
            )
        }
        popupMenu.show()
    }

    private fun onMenuItemClick(message: ChatMessage, item: MenuItem): Boolean {
        // Returns true for every item, so the click counts as handled even for ids not listed.
        when (item.itemId) {
            R.id.action_info -> actionListener?.onMessageClick(message)
            R.id.action_copy -> copyMessage(message)
        }
        return true
    }

    fun bind(message: ChatMessage) {
        // Each attachment type goes to one bind path; Image, Video and ImageGif share bindMedia,
        // and Post and Story share bindPost.
        if (message.attachment != null) {
            when (message.attachment!!.type) {
                ChatAttachment.Type.Image -> {
                    bindMedia(message)
                }
                ChatAttachment.Type.Video -> {
                    bindMedia(message)
                }
                ChatAttachment.Type.Post, ChatAttachment.Type.Story -> {
                    bindPost(message)
                }
                ChatAttachment.Type.Audio -> {
                    bindVoice(message)
                }
                ChatAttachment.Type.User -> {
                    bindUser(message)
                }
                ChatAttachment.Type.Gif -> {
                    bindGif(message)
                }
                ChatAttachment.Type.ImageGif -> {
                    bindMedia(message)
                }
                else -> {
                    // An attachment type with no bind path fails the bind instead of showing stale
                    // content.
                    throw IllegalStateException("Unhandled attachment type: ${message.attachment?.type}")
                }
            }
            // The outer time is shown for every attachment except audio.
            outerTimeTextView.setVisibleOrGone(message.attachment?.type != ChatAttachment.Type.Audio)
            outerTimeTextView.text =
                DateTime.parse(message.date).toHoursAndMinutes(context)
            // This overrides the bubble visibility set by showContent: among attachments, the
            // bubble stays visible only for audio.
            bubbleView.setVisibleOrGone(message.attachment?.type == ChatAttachment.Type.Audio)
        } else {
            outerTimeTextView.setVisibleOrGone(false)
            bindText(message)
        }
        // One listener goes on all seven views, so a long press anywhere in the item opens the
        // same menu for this message.
        val longClickListener = View.OnLongClickListener { view ->
            onBubbleLongClick(message, view)
        }
        bubbleView.setOnLongClickListener(longClickListener)
        postView.setOnLongClickListener(longClickListener)
        userView.setOnLongClickListener(longClickListener)
        gifView.setOnLongClickListener(longClickListener)
        messageTextView.setOnLongClickListener(longClickListener)
        mediaView.setOnLongClickListener(longClickListener)
        voiceView.setOnLongClickListener(longClickListener)
    }

    /**
     * Each content view is shown only for its own type, so a rebind with a new type hides the
     * previous content.
     */
    private fun showContent(contentType: ContentType) {
        postView.setVisibleOrGone(contentType == ContentType.POST)
        messageTextView.setVisibleOrGone(contentType == ContentType.MESSAGE)
        userView.setVisibleOrGone(contentType == ContentType.USER)
        voiceView.setVisibleOrGone(contentType == ContentType.VOICE)
        gifView.setVisibleOrGone(contentType == ContentType.GIF)
        mediaView.setVisibleOrGone(
            contentType == ContentType.IMAGE
                    || contentType == ContentType.VIDEO
        )
        // The bubble is hidden only for GIFs here; bind may change it again afterwards for
        // attachments.
        bubbleView.setVisibleOrGone(contentType != ContentType.GIF)
    }
}
