/*
 * Koin definition function that wraps the scope's analytics service in an AnalyticsUserIdentifier,
 * exposed as UserIdentifier.
 */
package app.di2

import app.config.aws.AnalyticsUserIdentifier
import app.config.aws.UserIdentifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceWrapperFactory : Function2<Scope, ParametersHolder, UserIdentifier> {
    /**
     * Parameters go unused, and only the analytics service is resolved.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserIdentifier = AnalyticsUserIdentifier(
        analyticsService = scope.get()
    )
}
