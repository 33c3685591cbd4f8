package tv.subs.android.model.dto

import n8.c_2

import tv.subs.android.room.entity.Chat

/**
 * Single-chat counterpart of ChatsResponseData; neither of them implements Parcelable.
 */
data class ChatResponseData(
    @c_2("chat")
    val chat: Chat
)
