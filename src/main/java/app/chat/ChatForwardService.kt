/*
 * Declares forwarding a post's media or a user to another user, returning the sent ChatMessage.
 */
package app.chat

import app.events.ApiResult
import tv.subs.android.room.entity.ChatMessage

interface ChatForwardService {
    suspend fun forwardPost(postId: Long, mediaId: Long, toUserId: Long): ApiResult<ChatMessage>
    suspend fun forwardUser(sharedUserId: Long, toUserId: Long): ApiResult<ChatMessage>
}
