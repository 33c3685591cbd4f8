/*
 * Implements UserIdentifier by handing the logged-in user straight to the EventTracker, unchanged.
 */
package app.config.aws

import tv.subs.android.model.User
import tv.subs.android.service.EventTracker

class AnalyticsUserIdentifier(
    private val analyticsService: EventTracker
) : UserIdentifier {

    override fun identify(user: User) {
        analyticsService.identify(user)
    }
}
