/*
 * Supplies ChatEventSource as ChatSocketEvents, passing the one dependency that the Koin scope
 * resolves by its declared type.
 */
package app.di2

import app.events.ChatEventSource
import app.remote.ChatSocketEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataSourceSingleton : (Scope, ParametersHolder) -> ChatEventSource {
    override fun invoke(scope: Scope, it: ParametersHolder): ChatEventSource {
        return ChatSocketEvents(scope.get())
    }
}
