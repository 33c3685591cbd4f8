/*
 * Contract for fetching one page of users for a media item, paged by count and skip.
 */
package app.social

import app.events.ApiResult
import tv.subs.android.model.User

interface UserListSource {
    suspend fun fetchUsers(postId: Long, mediaId: Long, count: Int, skip: Int): ApiResult<List<User>>
}
