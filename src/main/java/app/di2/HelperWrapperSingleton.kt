/*
 * Supplies UserFollowEventSource as UserSocketEvents, with its single constructor dependency
 * resolved from the Koin scope by type.
 */
package app.di2

import app.events.UserFollowEventSource
import app.remote.UserSocketEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelperWrapperSingleton : (Scope, ParametersHolder) -> UserFollowEventSource {
    override fun invoke(scope: Scope, it: ParametersHolder): UserFollowEventSource {
        return UserSocketEvents(scope.get())
    }
}
