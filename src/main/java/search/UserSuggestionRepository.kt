/*
 * Declares loading of follow suggestions, defaulting to 50 users.
 */
package search

import app.events.ApiResult
import tv.subs.android.model.UserSuggestion

interface UserSuggestionRepository {
    suspend fun loadUserSuggestions(count:Int = 50): ApiResult<List<UserSuggestion>>
}
