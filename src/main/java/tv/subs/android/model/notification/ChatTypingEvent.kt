/*
 * Gson typing payload with the user object and, under the key chat, the chat id.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.User

data class ChatTypingEvent(
	@SerializedName("chat") val chatId: Long,
	@SerializedName("user") val user: User
)
