/*
 * Fetches one page of a media item's viewers. It passes count and skip straight to the REST
 * viewers call. Exceptions of any type are wrapped in ErrorInfo and then sorted by whether they
 * are retryable.
 */
package app.social

import errors.ErrorInfo
import app.events.ApiResult
import tv.subs.android.model.User
import tv.subs.android.service.api.MediaRestService

class ViewersRepository(private val mediaService: MediaRestService) : UserListSource {
    override suspend fun fetchUsers(postId: Long, mediaId: Long, count: Int, skip: Int): ApiResult<List<User>> {
        // If getViewers throws, this assignment never completes, so the variable is still the
        // empty list returned on a retryable failure.
        var users = emptyList<User>()
        return try {
            users = mediaService.getViewers(postId, mediaId, count, skip).users
            ApiResult.Success(users)
        } catch (e: Exception) {
            val errorInfo = ErrorInfo(e)
            // A retryable failure yields an empty page instead of an error.
            if (errorInfo.isRetryable()) {
                ApiResult.Success(users)
            } else {
                ApiResult.Error(errorInfo)
            }
        }
    }
}
