package app.events

import rx.Observable
import tv.subs.android.model.notification.ChatMessageEvent
import tv.subs.android.model.notification.ChatMessageReadEvent
import tv.subs.android.model.notification.ChatTypingEvent

interface ChatEventSource {
    fun observeChatMessages(): Observable<ChatMessageEvent>
    fun observeChatTyping(): Observable<ChatTypingEvent>
    fun observeNewMessages(): Observable<ChatMessageEvent>
    fun observeMessageRead(): Observable<ChatMessageReadEvent>
    fun observeTypingStarted(): Observable<ChatTypingEvent>

    /**
     * Both commands return Observable<Unit>, so their outcome is observed the same way as the event
     * streams.
     */
    fun sendTypingStarted(chatId: Long): Observable<Unit>
    fun sendTypingStopped(chatId: Long): Observable<Unit>
}
