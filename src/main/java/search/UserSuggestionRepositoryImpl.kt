/*
 * Fetches follow suggestions from UserRestService, converts each user to a UserSuggestion, and
 * wraps the outcome in an ApiResult, with any exception becoming an Error holding an ErrorInfo.
 */
package search

import app.events.ApiResult
import tv.subs.android.model.UserSuggestion
import tv.subs.android.service.api.UserRestService
import errors.ErrorInfo

class UserSuggestionRepositoryImpl(
    private val userRestService: UserRestService,
) : UserSuggestionRepository {

    override suspend fun loadUserSuggestions(count: Int): ApiResult<List<UserSuggestion>> {
        return try {
            // A null response or a null users list yields an empty successful list rather than an
            // error.
            ApiResult.Success(userRestService.getFollowSuggestions(count)?.users.orEmpty().map { it.toUserSuggestion() })
        } catch (e: Exception) {
            ApiResult.Error(ErrorInfo(e))
        }
    }
}
