package tv.subs.android.model.notification

import n8.c_2

/**
 * All three ids are non-null Long, unlike CommentRemovedEvent's parentId.
 */
data class ChatMessageReadEvent(
	@c_2("userId") val userId: Long,
	@c_2("messageId") val messageId: Long,
	@c_2("chatId") val chatId: Long
)
