/*
 * Supplies MediaEventSource as MediaSocketEvents, with its one constructor dependency resolved
 * from the Koin scope by type.
 */
package app.di2

import app.events.MediaEventSource
import app.remote.MediaSocketEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelperBoundSingleton : (Scope, ParametersHolder) -> MediaEventSource {
    override fun invoke(scope: Scope, it: ParametersHolder): MediaEventSource {
        return MediaSocketEvents(scope.get())
    }
}
