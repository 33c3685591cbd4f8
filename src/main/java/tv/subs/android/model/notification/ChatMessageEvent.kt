/*
 * Gson payload for a chat message notification.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage

/**
 * The JSON key message holds the update type string, while the message object itself comes from
 * chat_message.
 */
data class ChatMessageEvent(
	@SerializedName("chat_message") val message: ChatMessage,
	@SerializedName("chat") val chat: Chat,
	@SerializedName("message") val updateType: String
)
