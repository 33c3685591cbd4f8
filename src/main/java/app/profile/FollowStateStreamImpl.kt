/*
 * Narrows the shared stream of subscription changes to those for one user, so callers see only
 * that user's follow-state updates.
 */
package app.profile

import app.subscribe.SubscribedUserChange
import app.subscribe.SubscriptionChangeBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class FollowStateStreamImpl(
    private val repository: SubscriptionChangeBus
) : FollowStateStream {

    override suspend fun observeFollowState(userId: Long): Flow<SubscribedUserChange> =
        repository.changes.filter { it.userId == userId }
}
