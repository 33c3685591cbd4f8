/*
 * Supplies PostEventSource as PostSocketEvents, with its one constructor dependency looked up in
 * the Koin scope by type.
 */
package app.di2

import app.events.PostEventSource
import app.remote.PostSocketEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiWrapperSingleton : (Scope, ParametersHolder) -> PostEventSource {
    override fun invoke(scope: Scope, it: ParametersHolder): PostEventSource {
        return PostSocketEvents(scope.get())
    }
}
