/*
 * Contract for a stream of like changes for one post's media item.
 */
package app.social

import kotlinx.coroutines.flow.Flow
import app.like.LikeMediaChange

interface LikeSource {
    suspend fun observeLikes(postId: Long, mediaId: Long): Flow<LikeMediaChange>
}
