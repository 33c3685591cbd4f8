package app.chat

import app.events.ApiResult
import tv.subs.android.room.entity.ChatMessage

/**
 * Both calls return the resulting ChatMessage, or an error, as an ApiResult.
 */
interface ChatForwardService {
    suspend fun forwardMessage(id: Long, chatId: Long, senderId: Long): ApiResult<ChatMessage>
    suspend fun forwardUser(senderId: Long, userId: Long): ApiResult<ChatMessage>
}
