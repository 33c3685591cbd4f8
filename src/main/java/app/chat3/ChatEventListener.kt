/*
 * Callbacks a chat screen implements to hear about message changes (load, send, receive, delete,
 * edit, older pages), GIF results, peer presence and typing, error state, and loading or refresh.
 */
package app.chat3

import errors.ErrorInfo
import tv.subs.android.model.ChatUser
import tv.subs.android.model.Giphy
import tv.subs.android.room.entity.ChatMessage

interface ChatEventListener {

    /**
     * Lets the caller ask whether the implementer can take callbacks now.
     */
    fun isReady(): Boolean

    fun onMessagesLoaded(messages: List<ChatMessage>)

    fun onMessageSent(message: ChatMessage)

    fun onMessageReceived(message: ChatMessage)

    fun onMessageDeleted(message: ChatMessage)

    fun onOlderMessagesLoaded(messages: List<ChatMessage>)

    fun onMessageEdited(message: ChatMessage)

    fun onGifsLoaded(gifs: List<Giphy>)

    fun onUserStatusChanged(online: Boolean, user: ChatUser?)

    fun onTypingChanged(isTyping: Boolean)

    fun onStateChanged(errorInfo: ErrorInfo)

    fun onLoadFinished()

    fun onRefresh()
}
