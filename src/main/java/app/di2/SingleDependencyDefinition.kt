/*
 * Builds a VerifyQrViewModel whose single dependency is a QrVerificationSource resolved from the
 * Koin scope.
 */
package app.di2

import app.onboarding.VerifyQrViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification.data.QrVerificationSource

internal object SingleDependencyDefinition {

    /**
     * Each read returns a new lambda, and the parameters holder is ignored.
     */
    val singleDependencyDefinition: (Scope, ParametersHolder) -> VerifyQrViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            VerifyQrViewModel(
                scope.get(QrVerificationSource::class, null, null)
            )
        }
}
