/*
 * Gson target for a response listing Chat objects under chats.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

import tv.subs.android.room.entity.Chat

data class ChatsResponseData(
    @SerializedName("chats")
    val chats: List<Chat>
)
