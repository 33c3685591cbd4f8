/*
 * Follows or unfollows a user through the user REST service. Only after that call returns does it
 * publish the new follow state on the shared change bus, where per-user filtered streams pick it
 * up. Any exception becomes a Failure with a message for that operation, and success yields Idle.
 */
package app.profile

import errors.ErrorHandler
import app.events.ViewState
import app.subscribe.SubscriptionChangeBus
import tv.subs.android.R
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.UserRestService

class UserFollowActionsImpl(
    private val userRestService: UserRestService,
    private val errorHandler: ErrorHandler,
    private val analyticsService: EventTracker,
    private val subscribedUsersRepository: SubscriptionChangeBus
) : UserFollowActions {

    override suspend fun follow(userId: Long): ViewState {
        return try {
            // Tracking runs before the request, so the event is recorded even when the follow call
            // then fails.
            analyticsService.trackEvent(
                EventTracker.AnalyticsEvent2.FOLLOW_USER,
                mapOf("userId" to userId)
            )
            userRestService.follow(userId)
            subscribedUsersRepository.recordChange(userId, true)
            ViewState.Idle
        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handle(e, R.string.subscribe_error))
        }
    }

    override suspend fun unfollow(userId: Long): ViewState {
        return try {
            userRestService.unfollow(userId)
            subscribedUsersRepository.recordChange(userId, false)
            ViewState.Idle
        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handle(e, R.string.unsubscribe_error))
        }
    }
}
