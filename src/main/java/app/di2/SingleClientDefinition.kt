/*
 * Builds a VerificationViewModel whose only dependency is a VerificationTokenSource resolved from
 * the Koin scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification.VerificationViewModel
import app.verification.data.VerificationTokenSource

internal object SingleClientDefinition {

    /**
     * The getter creates a new lambda on each read; parameters go unused.
     */
    val singleClientDefinition: (Scope, ParametersHolder) -> VerificationViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            VerificationViewModel(
                scope.get(VerificationTokenSource::class, null, null)
            )
        }
}
