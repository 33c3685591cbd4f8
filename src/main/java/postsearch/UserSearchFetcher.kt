/*
 * Runs one blocking user search request per call and maps it to an ApiResult, turning not-found
 * into an empty success and any thrown exception into an error.
 */
package postsearch

import app.api.ApiErrorsMapper
import exception.NotFoundException
import app.events.ApiResult
import tv.subs.android.model.User
import tv.subs.android.service.api.SearchRestService
import errors.ErrorInfo

class UserSearchFetcher(
        private val searchRestService: SearchRestService,
        private val apiErrorsMapper: ApiErrorsMapper
) : SearchUseCase<User> {

    override fun search(query: String, pageIndex: Int): ApiResult<List<User>> {
        // Unlike the post search, a blank query is still sent to the service.
        return try {
            // Here the page size 20 comes before the offset in the argument list.
            val response = searchRestService.searchUsersCall(query, 20, pageIndex).execute()

            if (response.isSuccessful) {
                response.body()?.let {
                    return ApiResult.Success(it.users)
                }
            }

            val error = apiErrorsMapper.mapErrorFromResponse(response)
            return if (error is NotFoundException) ApiResult.Success(emptyList()) else ApiResult.Error(ErrorInfo(error))
        } catch (exp: Exception) {
            ApiResult.Error(ErrorInfo(exp))
        }
    }

}
