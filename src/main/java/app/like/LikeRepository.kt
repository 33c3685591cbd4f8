/*
 * Keeps the last like flag for each post and media pair in a map and sends every update through
 * one channel. An observer gets the cached flag first and then all live changes, which are not
 * filtered by pair.
 */
package app.like

import channel.ConflatedChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onStart

class LikeRepository {
    private val likeCache = HashMap<String, Boolean>()
    private val likeChanges = ConflatedChannel<LikeMediaChange>()

    private fun buildKey(postId: Long, mediaId: Long): String {
        // Post 12 and media 7 give "12:7".
        return "$postId:$mediaId"
    }

    fun observeLike(postId: Long, mediaId: Long): Flow<LikeMediaChange> {
        // The cache is read when observeLike is called, not when the flow is collected.
        val cachedLike = likeCache[buildKey(postId, mediaId)]
        // A cached value, if any, is emitted before the live changes
        return likeChanges.asFlow()
                .run { cachedLike?.let { onStart { emit(LikeMediaChange(postId, mediaId, it)) } } ?: this }
    }

    fun updateLike(postId: Long, mediaId: Long, isLiked: Boolean) {
        // Writing the cache first lets any later observeLike call start from this value.
        this.likeCache[buildKey(postId, mediaId)] = isLiked
        this.likeChanges.offer(LikeMediaChange(postId, mediaId, isLiked))
    }
}
