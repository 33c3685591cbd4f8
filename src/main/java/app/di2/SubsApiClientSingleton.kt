/*
 * Assembles SocketEventSource as a SocketService pointed at BackendHosts.socket, with its seven
 * further dependencies all pulled from the Koin scope.
 */
package app.di2

import app.events.SocketEventSource
import app.remote.SocketService
import config.BackendHosts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubsApiClientSingleton : (Scope, ParametersHolder) -> SocketEventSource {
    override fun invoke(scope: Scope, it: ParametersHolder): SocketEventSource {
        // Arguments are positional, so each scope.get() takes its type from the slot it fills, and
        // the inline labels only name those slots.
        return SocketService(
            /* base_url = */ BackendHosts.socket,
            /* authenticationDetailsService = */ scope.get(),
            /* localeProviderService = */ scope.get(),
            /* appLifecycleService = */ scope.get(),
            /* userProviderService = */ scope.get(),
            /* gson = */ scope.get(),
            /* errorHandler = */ scope.get(),
            /* logoutService = */ scope.get()
        )
    }
}
