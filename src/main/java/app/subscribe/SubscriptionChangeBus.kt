/*
 * Records follow changes for each user and publishes each one as a SubscribedUserChange, which
 * collectors read through the changes Flow.
 */
package app.subscribe

import android.annotation.SuppressLint
import channel.ConflatedChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class SubscriptionChangeBus {

    @SuppressLint("UseSparseArrays") // Long != Int
    private val subscriptionStates = HashMap<Long, Boolean>()
    private val changeQueue = ConflatedChannel<SubscribedUserChange>()

    val changes: Flow<SubscribedUserChange> get() = changeQueue.asFlow()

    /**
     * The latest flag per user id overwrites any earlier one before the event is offered.
     */
    fun recordChange(userId: Long, isFollowing: Boolean) {
        subscriptionStates[userId] = isFollowing
        changeQueue.offer(SubscribedUserChange(userId, isFollowing))
    }

}
