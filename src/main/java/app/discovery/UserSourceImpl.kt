/*
 * Fetches top users from UserRestService as an ApiResult, mapping recoverable failures to an empty
 * list and all others to Error.
 */
package app.discovery

import app.events.ApiResult
import errors.ErrorInfo
import tv.subs.android.model.User
import tv.subs.android.service.api.UserRestService

/**
 * [UserRestService] retrieved items
 */
class UserSourceImpl(private val userRestService: UserRestService) : UserSource {

    override suspend fun loadUsers(): ApiResult<List<User>> {
        return try {
            // A null response or a null users list both become an empty Success.
            ApiResult.Success(userRestService.getTopUsers()?.users.orEmpty())
        } catch (e: Exception) {
            val errorInfo = ErrorInfo(e)
            if (errorInfo.isRecoverable()) ApiResult.Success(emptyList())
            else ApiResult.Error(errorInfo)
        }
    }
}
