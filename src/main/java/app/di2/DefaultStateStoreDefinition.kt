/*
 * A Koin definition that answers requests for AnalyticsTracker with a new ReloadSignal on each
 * call and takes nothing from the scope.
 */
package app.di2

import app.media2.ReloadSignal
import app.services.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultStateStoreDefinition : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AnalyticsTracker {
        return ReloadSignal()
    }
}
