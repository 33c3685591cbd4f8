package app.social

import app.events.ApiResult
import tv.subs.android.model.User

/**
 * A service to get a list of users.
 */
interface UserListService {
    /**
     * Fetch a page of [User]s asynchronously.
     */
    suspend fun fetchUsersPage(postId: Long, mediaId: Long, count: Int, skip: Int): ApiResult<List<User>>
}
