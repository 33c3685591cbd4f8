/*
 * Supplies Koin with a UserFollowActions by building UserFollowActionsImpl from four scope
 * lookups: the user REST service, the error handler, the event tracker and the subscription change
 * bus.
 */
package app.di2

import app.profile.UserFollowActions
import app.profile.UserFollowActionsImpl
import app.subscribe.SubscriptionChangeBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

internal object BookmarkRepositoryDefinition :
    Function2<Scope, ParametersHolder, UserFollowActions> {
    /**
     * The lookups run in argument order. A missing definition makes get throw, so invoke returns
     * no partly built instance.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserFollowActions {
        return UserFollowActionsImpl(
            factory.get<UserRestService>(),
            factory.get<ErrorHandler>(),
            factory.get<EventTracker>(),
            factory.get<SubscriptionChangeBus>()
        )
    }
}
