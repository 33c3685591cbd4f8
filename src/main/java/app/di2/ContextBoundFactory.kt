/*
 * Provides ContextService as an AppContextHolder wrapping the Android context registered with
 * Koin, so resolution fails if no Android context was registered.
 */
package app.di2

import services.ContextService
import app.media2.AppContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextBoundFactory : (Scope, ParametersHolder) -> ContextService {
    override fun invoke(factory: Scope, it: ParametersHolder): ContextService {
        return AppContextHolder(factory.androidContext())
    }
}
