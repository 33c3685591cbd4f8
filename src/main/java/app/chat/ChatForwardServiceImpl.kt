package app.chat

import errors.ErrorInfo
import app.events.ApiResult
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.service.api.ChatRestService

class ChatForwardServiceImpl(private val chatRestService: ChatRestService) : ChatForwardService {
    override suspend fun forwardMessage(
        id: Long, chatId: Long, senderId: Long
    ): ApiResult<ChatMessage> {
        // Every Exception from the REST call becomes ApiResult.Error, so callers get a result
        // instead of a thrown exception. On success, only the response's message is kept.
        return try {
            val msg = chatRestService.forwardPostNew(
                id,
                chatId,
                senderId
            ).message
            ApiResult.Success(data = msg
            )
        } catch (e: Exception) {
            ApiResult.Error(error = ErrorInfo(e))
        }

    }

    override suspend fun forwardUser(senderId: Long, userId: Long): ApiResult<ChatMessage> {
        // Uses the same wrapping as forwardMessage.
        return try {
            val msg = chatRestService.forwardUser(
                senderId,
                userId
            ).message
            ApiResult.Success(data = msg)
        } catch (e: Exception) {
            ApiResult.Error(error = ErrorInfo(e))
        }
    }

}
