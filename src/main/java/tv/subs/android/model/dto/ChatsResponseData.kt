package tv.subs.android.model.dto

import n8.c_2

import tv.subs.android.room.entity.Chat

/**
 * List counterpart of ChatResponseData; like it, this is not Parcelable.
 */
data class ChatsResponseData(
    @c_2("chats")
    val chats: List<Chat>
)
