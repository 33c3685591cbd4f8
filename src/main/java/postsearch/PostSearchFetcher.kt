/*
 * Runs one blocking post search request per call and turns its outcome into an ApiResult, treating
 * a not-found error as an empty success.
 */
package postsearch

import app.api.ApiErrorsMapper
import exception.NotFoundException
import app.events.ApiResult
import tv.subs.android.model.Post
import tv.subs.android.service.api.PostRestService
import errors.ErrorInfo

class PostSearchFetcher(
        private val postRestService: PostRestService,
        private val apiErrorsMapper: ApiErrorsMapper,
        private val mediaType: String
) : SearchUseCase<Post> {

    override fun search(query: String, pageIndex: Int): ApiResult<List<Post>> {
        if (query.isBlank()) {
            // A blank query skips the network and yields no results.
            return ApiResult.Success(emptyList())
        }
        return try {
            // Page size is fixed at 20; execute() blocks the calling thread.
            val response = postRestService.searchPostsCall(query, pageIndex, 20, mediaType).execute()

            if (response.isSuccessful) {
                // A successful response with a null body falls through to error mapping.
                response.body()?.let {
                    return ApiResult.Success(it.posts)
                }
            }

            val error = apiErrorsMapper.mapErrorFromResponse(response)
            return if (error is NotFoundException) ApiResult.Success(emptyList()) else ApiResult.Error(ErrorInfo(error))
        } catch (exp: Exception) {
            ApiResult.Error(ErrorInfo(exp))
        }
    }

}
