package tv.subs.android.model.dto

import n8.c_2
import tv.subs.android.room.entity.ChatMessage

/**
 * Wraps one ChatMessage, the same type kept as a room entity.
 */
data class MessageResponseData(
        @c_2("message")
        val message: ChatMessage,
)
