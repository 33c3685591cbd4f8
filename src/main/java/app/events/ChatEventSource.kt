package app.events

import rx.e_2
import tv.subs.android.model.notification.ChatMessageEvent
import tv.subs.android.model.notification.ChatMessageReadEvent
import tv.subs.android.model.notification.ChatTypingEvent

interface ChatEventSource {
    fun observeChatMessages(): e_2<ChatMessageEvent>
    fun observeChatTyping(): e_2<ChatTypingEvent>
    fun observeNewMessages(): e_2<ChatMessageEvent>
    fun observeMessageRead(): e_2<ChatMessageReadEvent>
    fun observeTypingStarted(): e_2<ChatTypingEvent>

    /**
     * Both commands return e_2<Unit>, so their outcome is observed the same way as the event
     * streams.
     */
    fun markConversationRead(conversationId: Long): e_2<Unit>
    fun deleteConversation(conversationId: Long): e_2<Unit>
}
