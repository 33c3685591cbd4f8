/*
 * Gson target for a response whose messages array maps to ChatMessage entities.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

import tv.subs.android.room.entity.ChatMessage

data class ChatMessageResponseData(
    @SerializedName("messages")
    val messages: List<ChatMessage>
)
