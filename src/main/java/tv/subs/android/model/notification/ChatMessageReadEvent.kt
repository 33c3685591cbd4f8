/*
 * Gson payload saying which user read which message in which chat, all given by id.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class ChatMessageReadEvent(
	@SerializedName("userId") val userId: Long,
	@SerializedName("messageId") val messageId: Long,
	@SerializedName("chatId") val chatId: Long
)
