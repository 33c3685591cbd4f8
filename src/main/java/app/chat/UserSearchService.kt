/*
 * Declares user search by query, with limit defaulting to 30, and loading users.
 */
package app.chat

import app.events.ApiResult
import tv.subs.android.model.User

interface UserSearchService {
    suspend fun searchForUser(query: String, limit: Int = 30): ApiResult<List<User>>
    suspend fun loadUsers(): ApiResult<List<User>>
}
