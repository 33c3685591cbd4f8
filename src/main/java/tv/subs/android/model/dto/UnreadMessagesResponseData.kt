/*
 * Three counts from a response about unread messages and chats.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class UnreadMessagesResponseData(
    @SerializedName("count") val count: Long,
    @SerializedName("unread") val unread: Long,
    @SerializedName("chats") val chats: Long
)
