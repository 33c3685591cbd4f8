/*
 * Gson target for a response carrying one Chat under chat.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

import tv.subs.android.room.entity.Chat

data class ChatResponseData(
    @SerializedName("chat")
    val chat: Chat
)
