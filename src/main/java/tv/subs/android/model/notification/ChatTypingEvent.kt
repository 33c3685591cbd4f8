package tv.subs.android.model.notification

import n8.c_2
import tv.subs.android.model.User

/**
 * chatId is annotated "chat" and holds a Long id, not a Chat.
 */
data class ChatTypingEvent(
	@c_2("chat") val chatId: Long,
	@c_2("user") val user: User
)
