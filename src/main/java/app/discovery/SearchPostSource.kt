package app.discovery

import app.events.ApiResult
import tv.subs.android.model.Post
import tv.subs.android.model.dto.PostListResponseData

/**
 * Contract for [Post] fetching from the Search service
 */
interface SearchPostSource {
    /**
     * Loads originals, optionally continuing from [offset]
     */
    suspend fun loadOriginals(limit: Int = 15, offset: Int? = null): ApiResult<PostListResponseData>

    /**
     * Loads new posts, optionally continuing from [lastId]
     */
    suspend fun loadNewStuff(limit: Int = 15, lastId: Long? = null): ApiResult<List<Post>>
}
