/*
 * Reads like changes from LikeRepository and narrows them to the requested post and media pair
 * before callers collect them.
 */
package app.social

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import app.like.LikeMediaChange
import app.like.LikeRepository

class LikeSourceImpl(
    private val repository: LikeRepository
) : LikeSource {

    override suspend fun observeLikes(
        postId: Long,
        mediaId: Long
    ): Flow<LikeMediaChange> =
        repository.observeLike(postId, mediaId)
            .filterForMedia(postId, mediaId)

    private fun Flow<LikeMediaChange>.filterForMedia(
        postId: Long,
        mediaId: Long
    ): Flow<LikeMediaChange> =
        filter {
            // A change passes only when both ids match, whatever else the repository flow emits.
            it.postId == postId && it.mediaId == mediaId
        }
}
