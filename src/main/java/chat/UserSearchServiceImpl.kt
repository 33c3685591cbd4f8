/*
 * Searches users through SearchRestService and lists the signed-in user's followings through
 * UserRestService, returning each outcome as an ApiResult. Any Exception from either call comes
 * back as ApiResult.Error instead of being thrown.
 */
package chat

import app.chat.UserSearchService
import app.events.ApiResult
import errors.ErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import services.SignedInUserRepository
import tv.subs.android.model.User
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.service.api.UserRestService

/**
 * Searches users by name; with no query, lists the users the signed-in user follows.
 */
class UserSearchServiceImpl(
    private val userService: UserRestService,
    private val searchService: SearchRestService,
    private val signedInUserRepository: SignedInUserRepository
) : UserSearchService {

    override suspend fun searchForUser(query: String, limit: Int): ApiResult<List<User>> =
        try {
            // Only the first page: offset 0, at most limit users.
            ApiResult.Success(searchService.searchForUsersNew(query, limit, 0).users)
        } catch (e: Exception) {
            ApiResult.Error(ErrorInfo(e))
        }

    override suspend fun loadUsers(): ApiResult<List<User>> {
        // Without a signed-in user the call returns an error and makes no request.
        val userId = signedInUserRepository.getCurrentUserId()
            ?: return ApiResult.Error(ErrorInfo(Throwable("User is not authenticated")))
        return try {
            // toBlocking().first() blocks until the stream emits, so it runs on the IO dispatcher
            // rather than on the caller's thread.
            val users = withContext(Dispatchers.IO) {
                userService.getFollowings(userId, USERS_COUNT, 0).toBlocking().first().users
            }
            ApiResult.Success(users)
        } catch (e: Exception) {
            ApiResult.Error(ErrorInfo(e))
        }
    }

    private companion object {
        /**
         * Followings are fetched once, at most 50 of them, starting from offset 0.
         */
        const val USERS_COUNT = 50
    }
}
