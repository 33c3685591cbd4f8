/*
 * Forwards posts and users through ChatRestService and wraps each outcome as an ApiResult. The
 * response's message becomes Success, and any thrown Exception becomes Error carrying an
 * ErrorInfo, so callers get a result instead of the exception.
 */
package app.chat

import errors.ErrorInfo
import app.events.ApiResult
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.service.api.ChatRestService

class ChatForwardServiceImpl(private val chatRestService: ChatRestService) : ChatForwardService {
    override suspend fun forwardPost(
        postId: Long, mediaId: Long, toUserId: Long
    ): ApiResult<ChatMessage> {
        return try {
            // Only the message field of the response is passed on to the caller.
            val msg = chatRestService.forwardPostNew(
                postId,
                mediaId,
                toUserId
            ).message
            ApiResult.Success(data = msg
            )
        } catch (e: Exception) {
            ApiResult.Error(error = ErrorInfo(e))
        }

    }

    override suspend fun forwardUser(sharedUserId: Long, toUserId: Long): ApiResult<ChatMessage> {
        // Uses the same wrapping as forwardPost.
        return try {
            val msg = chatRestService.forwardUser(
                sharedUserId,
                toUserId
            ).message
            ApiResult.Success(data = msg)
        } catch (e: Exception) {
            ApiResult.Error(error = ErrorInfo(e))
        }
    }

}
