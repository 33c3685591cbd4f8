/*
 * Supplies SubscriptionChangeBus by constructing a bus with no dependencies, using neither the
 * scope nor the parameters.
 */
package app.di2

import app.subscribe.SubscriptionChangeBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultRepositoryFactory : (Scope, ParametersHolder) -> SubscriptionChangeBus {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscriptionChangeBus {
        return SubscriptionChangeBus()
    }
}
