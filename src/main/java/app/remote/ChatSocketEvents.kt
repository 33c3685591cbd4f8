/*
 * Serves chat events by adapting a SocketEventSource to ChatEventSource. The five observe methods
 * hand back the source's streams unchanged, with no filtering or mapping here. The two send
 * methods build an outgoing socket message from an entity kind, an activity state and a payload
 * map keyed "chatId", and return the source's reply stream.
 */
package app.remote

import app.events.ChatEventSource
import app.events.SocketEventSource
import com.google.gson.reflect.TypeToken
import rx.Observable
import tv.subs.android.model.SocketResponse
import tv.subs.android.model.notification.ChatMessageEvent
import tv.subs.android.model.notification.ChatMessageReadEvent
import tv.subs.android.model.notification.ChatTypingEvent
import tv.subs.android.service.api.ActivityState
import tv.subs.android.service.api.EntityKind

class ChatSocketEvents(
        private val socketService: SocketEventSource
): ChatEventSource {

    override fun observeChatMessages(): Observable<ChatMessageEvent> =
            socketService.chatMessages()

    override fun observeChatTyping(): Observable<ChatTypingEvent> =
        socketService.chatTyping()

    override fun observeNewMessages(): Observable<ChatMessageEvent> =
        socketService.newChatMessages()

    override fun observeMessageRead(): Observable<ChatMessageReadEvent> =
            socketService.chatMessageRead()

    override fun observeTypingStarted(): Observable<ChatTypingEvent> =
            socketService.chatTypingStarted()

    /**
     * The arguments are the entity kind, the activity state, the payload and the reply type. The
     * anonymous TypeToken subclass keeps the generic SocketResponse<Unit> type at runtime, which
     * Gson needs because generic arguments are otherwise erased.
     */
    override fun sendTypingStarted(chatId: Long): Observable<Unit> =
            socketService.sendMessage(
                    EntityKind.Chat,
                    ActivityState.StartTyping,
                    mutableMapOf(
                            "chatId" to chatId
                    ),
                    object: TypeToken<SocketResponse<Unit>>(){}
            )

    /**
     * Same chatId payload as sendTypingStarted; only the ActivityState sent differs.
     */
    override fun sendTypingStopped(chatId: Long): Observable<Unit> =
            socketService.sendMessage(
                    EntityKind.Chat,
                    ActivityState.StopTyping,
                    mutableMapOf(
                            "chatId" to chatId
                    ),
                    object: TypeToken<SocketResponse<Unit>>(){}
            )

}
