/*
 * Builds a CoCreatorsViewModel whose only dependency is a UserProviderService resolved from the
 * Koin scope.
 */
package app.di2

import app.explore.topics2.CoCreatorsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.UserProviderService

internal object WrapperDefinition {

    @JvmStatic
    val wrapperDefinition: (Scope, ParametersHolder) -> CoCreatorsViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            CoCreatorsViewModel(
                scope.get(UserProviderService::class, null, null)
            )
        }
}
