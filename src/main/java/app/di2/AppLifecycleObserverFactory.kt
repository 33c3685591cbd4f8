/*
 * Builds an AppLifecycleObserver for Koin. Its lifecycle service and context come from the calling
 * scope, and the parameters holder is ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.AppLifecycleObserver

object AppLifecycleObserverFactory : (Scope, ParametersHolder) -> AppLifecycleObserver {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppLifecycleObserver {
        return AppLifecycleObserver(
            appLifecycleService = p1.get(),
            context = p1.get()
        )
    }
}
