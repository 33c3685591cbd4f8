package tv.subs.android.model.notification

import n8.c_2
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage

/**
 * updateType is annotated "message" and the message itself is annotated "chat_message"; keep them
 * distinct.
 */
data class ChatMessageEvent(
	@c_2("chat_message") val message: ChatMessage,
	@c_2("chat") val chat: Chat,
	@c_2("message") val updateType: String
)
