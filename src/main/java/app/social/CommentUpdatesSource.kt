/*
 * Contract for streaming a media item's comment changes as ApiResult values.
 */
package app.social

import app.events.ApiResult
import kotlinx.coroutines.flow.Flow

interface CommentUpdatesSource {
    suspend fun observeComments(postId: Long, mediaId: Long): Flow<ApiResult<PostCommentUpdate>>
}
