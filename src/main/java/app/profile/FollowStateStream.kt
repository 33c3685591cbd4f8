package app.profile

import kotlinx.coroutines.flow.Flow
import app.subscribe.SubscribedUserChange

/**
 * Use case for observing follow state changes.
 */
interface FollowStateStream {
    /**
     * Yields only the changes that belong to the given user id.
     */
    suspend fun observeFollowState(userId: Long): Flow<SubscribedUserChange>
}
