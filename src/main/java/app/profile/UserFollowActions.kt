package app.profile

import app.events.ViewState

/**
 * Use case for following/unfollowing users.
 */
interface UserFollowActions {
    /**
     * Returns Idle on success and Failure when the request throws.
     */
    suspend fun follow(userId: Long): ViewState

    suspend fun unfollow(userId: Long): ViewState
}
