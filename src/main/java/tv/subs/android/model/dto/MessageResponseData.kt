/*
 * Gson target for a reply that wraps one ChatMessage under the message key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.room.entity.ChatMessage

data class MessageResponseData(
        @SerializedName("message")
        val message: ChatMessage,
)
