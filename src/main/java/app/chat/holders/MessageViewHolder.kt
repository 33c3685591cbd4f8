/*
 * Holds the views of one outgoing chat message and binds each message through a MessageBinder. The
 * constructor looks up every child view once, and each onBind builds a fresh binder over those
 * same views with outgoing set to true, then binds the message. The action listener lives on the
 * binder, so setListener must follow at least one onBind, and it must be called again after each
 * later onBind for the info action to reach it.
 */
package app.chat.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat3.ChatMessagesAdapter.MessageActionListener
import com.stfalcon.chatkit.messages.MessageHolders
import tv.subs.android.R
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.ui.messages.chat.details.message_views.ChatGifView
import tv.subs.android.ui.messages.chat.details.message_views.ChatMediaView
import tv.subs.android.ui.messages.chat.details.message_views.ChatPostView
import tv.subs.android.ui.messages.chat.details.message_views.ChatUserView
import tv.subs.android.ui.messages.chat.details.message_views.ChatVoiceView

class MessageViewHolder : MessageHolders.BaseOutcomingMessageViewHolder<ChatMessage>, ChatPostView.Listener {

    /**
     * Kept on the holder, but menu actions are dispatched through wrapper.actionListener.
     */
    private var listener: MessageActionListener? = null
    private val timeTextView: TextView
    private val outerTimeTextView: TextView
    private val messageTextView: TextView
    private val bubbleView: LinearLayout
    private val mediaView: ChatMediaView
    private val postView: ChatPostView
    private val userView: ChatUserView
    private val voiceView: ChatVoiceView
    private val gifView: ChatGifView
    /**
     * Set only in onBind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wrapper: MessageBinder

    /**
     * These getters let outside code reach the content views directly.
     */
    fun getMediaView(): ChatMediaView {
        return mediaView
    }

    fun getPostView(): ChatPostView {
        return postView
    }

    fun getUserView(): ChatUserView {
        return userView
    }

    fun getVoiceView(): ChatVoiceView {
        return voiceView
    }

    /**
     * Each lookup expects the id to exist in the item layout, since the fields are non-null.
     */
    constructor(itemView: View) : super(itemView) {
        timeTextView = itemView.findViewById(R.id.timeTextView)
        outerTimeTextView = itemView.findViewById(R.id.outerTimeTextView)
        messageTextView = itemView.findViewById(R.id.messageTextView)
        bubbleView = itemView.findViewById(R.id.bubbleView)
        mediaView = itemView.findViewById(R.id.mediaView)
        postView = itemView.findViewById(R.id.postView)
        userView = itemView.findViewById(R.id.userView)
        voiceView = itemView.findViewById(R.id.voiceView)
        gifView = itemView.findViewById(R.id.gifView)
    }

    override fun onBind(message: ChatMessage) {
        // A new binder replaces the old one on every bind, so its actionListener starts out null.
        wrapper = MessageBinder(
            postView,
            userView,
            voiceView,
            gifView,
            bubbleView,
            messageTextView,
            timeTextView,
            outerTimeTextView,
            mediaView,
            this,
            true
        ).apply {
            bind(message)
        }
    }

    fun setListener(listener: MessageActionListener?) {
        // Fails if called before the first onBind, because wrapper is not yet initialised.
        wrapper.actionListener = listener
        this.listener = listener
    }
}
