package io

import app.events.ApiResult
import tv.subs.android.model.dto.PostListResponseData

/**
 * A user's own posts and the posts linked to them, a page at a time.
 */
interface UserPostService {

    suspend fun getUserPosts(userId: Long, count: Int, last: Long? = null): ApiResult<PostListResponseData>

    suspend fun getUserLinkedPosts(userId: Long, count: Int, last: Long? = null): ApiResult<PostListResponseData>
}
