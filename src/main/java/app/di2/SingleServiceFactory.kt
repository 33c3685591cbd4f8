/*
 * Builds a ConnectAccountViewModel whose only dependency is a GoogleAccountConnector resolved from
 * the Koin scope.
 */
package app.di2

import app.onboarding.ConnectAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification.data.GoogleAccountConnector

internal object SingleServiceFactory {

    /**
     * Each read of this getter returns a new lambda that ignores its parameters.
     */
    val singleServiceFactory: (Scope, ParametersHolder) -> ConnectAccountViewModel
        get() = { scope: Scope, _: ParametersHolder ->
            ConnectAccountViewModel(
                scope.get(GoogleAccountConnector::class, null, null)
            )
        }
}
