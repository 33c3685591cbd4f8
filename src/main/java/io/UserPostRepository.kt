/*
 * Loads a user's own posts and linked posts from UserRestService and wraps each outcome in
 * ApiResult, so callers get a value instead of an exception: Success carries the page, and Error
 * carries the exception as parsed by errorHandler.
 */
package io

import app.events.ApiResult
import errors.ErrorHandler
import tv.subs.android.model.dto.PostListResponseData
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.UserRestService

class UserPostRepository(
    private val userRestService: UserRestService,
    private val postRestService: PostRestService,
    private val errorHandler: ErrorHandler
) : UserPostService {

    override suspend fun getUserPosts(userId: Long, count: Int, last: Long?): ApiResult<PostListResponseData> =
        try {
            ApiResult.Success(userRestService.getUserPosts(userId, count, last))
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.parseError(e))
        }

    /**
     * Same wrapping as getUserPosts, against the linked-posts call.
     */
    override suspend fun getUserLinkedPosts(userId: Long, count: Int, last: Long?): ApiResult<PostListResponseData> =
        try {
            ApiResult.Success(userRestService.getUserLinkedPosts(userId, count, last))
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.parseError(e))
        }
}
