/*
 * Builds an AppLifecycleService for Koin, taking its EventTracker from the resolving scope.
 */
package app.di2

import tv.subs.android.AppLifecycleService
import tv.subs.android.service.EventTracker
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AppLifecycleServiceFactory: Function2<Scope, ParametersHolder, AppLifecycleService> {
    /**
     * The injection parameters in p2 are never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AppLifecycleService =
        AppLifecycleService(
            p1.get<EventTracker>()
        )

}
