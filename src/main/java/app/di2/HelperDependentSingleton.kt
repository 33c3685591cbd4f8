/*
 * Supplies NftEventSource as NftSocketEvents, with its one constructor dependency resolved from
 * the Koin scope by type.
 */
package app.di2

import app.events.NftEventSource
import app.remote.NftSocketEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelperDependentSingleton : (Scope, ParametersHolder) -> NftEventSource {
    override fun invoke(scope: Scope, it: ParametersHolder): NftEventSource {
        return NftSocketEvents(scope.get())
    }
}
