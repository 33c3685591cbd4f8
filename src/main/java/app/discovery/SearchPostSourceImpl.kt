/*
 * Wraps the Search service's originals and new-posts calls in ApiResult so that no exception
 * reaches the caller. Failures go through ErrorInfo: recoverable ones come back as an empty
 * Success page, and the rest come back as Error.
 */
package app.discovery

import app.events.ApiResult
import errors.ErrorInfo
import tv.subs.android.model.Post
import tv.subs.android.model.dto.PostListResponseData
import tv.subs.android.service.api.SearchRestService

class SearchPostSourceImpl(
    private val searchService: SearchRestService,
) : SearchPostSource {

    override suspend fun loadOriginals(limit: Int, offset: Int?): ApiResult<PostListResponseData> {
        return try {
            ApiResult.Success(searchService.getOriginals(limit, offset))
        } catch (e: Exception) {
            val errorInfo = ErrorInfo(e)
            // A recoverable failure reads as an empty page rather than an error.
            if (errorInfo.isRecoverable()) ApiResult.Success(PostListResponseData(emptyList()))
            else ApiResult.Error(errorInfo)
        }
    }

    override suspend fun loadNewStuff(limit: Int, lastId: Long?): ApiResult<List<Post>> {
        return try {
            // Only the response's post list is kept.
            ApiResult.Success(searchService.newStuff(limit, lastId).posts)
        } catch (e: Exception) {
            val errorInfo = ErrorInfo(e)
            if (errorInfo.isRecoverable()) ApiResult.Success(emptyList())
            else ApiResult.Error(errorInfo)
        }
    }
}
