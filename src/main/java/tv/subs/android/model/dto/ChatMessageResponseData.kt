package tv.subs.android.model.dto

import n8.c_2

import tv.subs.android.room.entity.ChatMessage

/**
 * Unlike the request bodies, this is not Parcelable and only wraps messages.
 */
data class ChatMessageResponseData(
    @c_2("messages")
    val messages: List<ChatMessage>
)
