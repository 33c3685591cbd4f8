/*
 * Extends ChatKit's MessagesListAdapter. A single shared MessageHolders setup maps outgoing text
 * to MessageViewHolder, incoming text to ChatMessageViewHolder and typing to
 * TypingIndicatorHolder. After the base class binds each row, onBindViewHolder wires clicks to one
 * MessageActionListener. Both message holder types share currentVoiceView, so starting one voice
 * view pauses the previous one.
 */
package app.chat3

import app.chat.holders.ChatMessageViewHolder
import app.chat.holders.DateHeaderHolder
import app.chat.holders.MessageViewHolder
import app.chat.holders.TypingIndicatorHolder
import app.content.DeepLinkObject
import com.stfalcon.chatkit.commons.ViewHolder
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import tv.subs.android.R
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.ui.messages.chat.details.message_views.ChatVoiceView

class ChatMessagesAdapter(
        senderId: String,
        private val listener: MessageActionListener
): MessagesListAdapter<ChatMessage>(senderId, holders, null) {

    /**
     * Picks the typing-bubble label: true shows the start-private-chat string, false the loading
     * string.
     */
    var isExpanded: Boolean = false
        private set

    /**
     * The voice view that last started playing, shared by both message holders and paused by
     * stopVoicePlayback.
     */
    private var currentVoiceView: ChatVoiceView? = null

    init {
        // Page and item count are dropped, so each load-more request from the base adapter becomes
        // a plain onLoadMore call.
        setLoadMoreListener { page, totalItemsCount -> listener.onLoadMore() }
    }

    private fun bindTextHolder(holder: MessageViewHolder) {
        holder.apply {
            setListener(listener)
            getPostView().setOnClickListener {
                listener.onMainContentClick(getPostView().mainContentDeepLink!!)
            }
            getMediaView().setOnClickListener { listener.onLinkClick(getMediaView().contentUrl) }
            getUserView().setOnClickListener {
                // A userId of -1 produces no avatar callback.
                if (getUserView().userId != -1L)
                    listener.onUserAvatarClick(getUserView().userId)
            }

            // Only one voice message plays at a time
            getVoiceView().startsPlaying = {
                val current = currentVoiceView
                if(current != it) {
                    // Compares by reference, so restarting the same view does not pause it; if
                    // nothing has played yet, current is null and the pause is skipped.
                    current?.pausePlayback()
                }

                currentVoiceView = it
            }
        }
    }

    /**
     * Same wiring as bindTextHolder for the holder type that exposes its views as properties and
     * takes the listener through setCallback.
     */
    private fun bindVoiceHolder(holder: ChatMessageViewHolder) {
        holder.apply {
            setCallback(listener)
            postView.setOnClickListener {
                listener.onMainContentClick(postView.mainContentDeepLink!!)
            }
            mediaView.setOnClickListener { listener.onLinkClick(mediaView.contentUrl) }
            userView.setOnClickListener {
                if (userView.userId != -1L)
                    listener.onUserAvatarClick(userView.userId)
            }

            // Only one voice message plays at a time
            voiceView.startsPlaying = {
                val current = currentVoiceView
                if(current != it) {
                    current?.pausePlayback()
                }

                currentVoiceView = it
            }
        }
    }

    private fun bindSystemHolder(holder: TypingIndicatorHolder) {
        val context = holder.itemView.context

        holder.run {
            getLabel().text = if(isExpanded) context.getString(R.string.start_private_chat) else context.getString(R.string.loading)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int, payloads: List<Any>) {
        // Lets the base adapter bind the message first. The extra wiring runs on every bind,
        // payload rebinds included, so recycled holders always get handlers that point at this
        // adapter. Date headers get no extra wiring.
        super.onBindViewHolder(holder, position, payloads)
        when(holder) {
            is MessageViewHolder -> bindTextHolder(holder)
            is ChatMessageViewHolder -> bindVoiceHolder(holder)
            is TypingIndicatorHolder -> bindSystemHolder(holder)
        }
    }

    /**
     * Does nothing when no voice view has started. The reference is kept after pausing.
     */
    fun stopVoicePlayback() = currentVoiceView?.pausePlayback()

    /**
     * Gets the user actions routed from rows. The adapter calls the avatar, link, main-content and
     * load-more methods itself and also hands the listener to the holders.
     */
    interface MessageActionListener {

        fun onMessageClick(message: ChatMessage)

        fun onUserAvatarClick(userId: Long)

        fun onMainContentClick(deepLink: DeepLinkObject)

        fun onLoadMore()

        fun onLinkClick(url: String)
    }

    companion object {
        /**
         * Lives in the companion because the superclass constructor call needs it before any
         * instance exists, so every adapter shares this one configuration.
         */
        private val holders = MessageHolders()
                .setOutcomingTextConfig(MessageViewHolder::class.java, R.layout.item_in_message_chat)
            .setIncomingTextConfig(ChatMessageViewHolder::class.java, R.layout.item_voice_chat_message_with_text)
            .setTypingConfig(TypingIndicatorHolder::class.java, R.layout.typing_bubble)
                .setDateHeaderHolder(DateHeaderHolder::class.java)
                .setIncomingImageLayout(R.layout.incoming_image_message)
    }
}
