/*
 * Binds a ChatMessage into an incoming-message row of the chatkit message list by handing the
 * row's text, bubble, time and media sub-views to a MessageBinder. The holder passes itself to the
 * binder as the post view listener, and setCallback forwards an action listener to the binder, so
 * it depends on onBind having run first.
 */
package app.chat.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat3.ChatMessagesAdapter
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.ui.messages.chat.details.message_views.ChatGifView
import tv.subs.android.ui.messages.chat.details.message_views.ChatMediaView
import tv.subs.android.ui.messages.chat.details.message_views.ChatPostView
import tv.subs.android.ui.messages.chat.details.message_views.ChatUserView
import tv.subs.android.ui.messages.chat.details.message_views.ChatVoiceView
import tv.subs.android.R

class ChatMessageViewHolder(itemView: View) : com.stfalcon.chatkit.messages.MessageHolders.BaseIncomingMessageViewHolder<ChatMessage>(itemView),
    ChatPostView.Listener {

    /**
     * A new binder is created on every onBind, so this exists only after the first bind, and
     * onBind does not copy the previous binder's actionListener onto the new one.
     */
    private lateinit var wrapper: MessageBinder
    private val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
    private val outerTimeTextView: TextView = itemView.findViewById(R.id.outerTimeTextView)
    private val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)
    private val bubbleView: LinearLayout = itemView.findViewById(R.id.bubbleView)
    val mediaView: ChatMediaView = itemView.findViewById(2131362933)
    val postView: ChatPostView = itemView.findViewById(R.id.postView)
    val userView: ChatUserView = itemView.findViewById(R.id.userView)
    val voiceView: ChatVoiceView = itemView.findViewById(R.id.voiceView)
    private val gifView: ChatGifView = itemView.findViewById(R.id.gifView)
    private var callback: ChatMessagesAdapter.MessageActionListener? = null

    override fun onBind(message: ChatMessage) {
        this.wrapper = MessageBinder(
            postView, userView, voiceView, gifView,
            bubbleView, messageTextView, timeTextView, outerTimeTextView,
            mediaView, this
        ).apply { bind(message) }
    }

    public fun setCallback(callback: ChatMessagesAdapter.MessageActionListener?) {
        // Because wrapper is lateinit, calling this before the first onBind throws
        // UninitializedPropertyAccessException.
        wrapper.actionListener = callback
        this.callback = callback
    }
}
