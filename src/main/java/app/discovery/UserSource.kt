package app.discovery

import app.events.ApiResult
import tv.subs.android.model.User

/**
 * Contract for [User] fetching
 */
interface UserSource {
    /**
     * An empty list may mean a recoverable failure, not just no users.
     */
    suspend fun loadUsers(): ApiResult<List<User>>
}
