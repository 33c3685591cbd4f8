/*
 * Koin definition function that builds a QrVerificationRepository, exposed as
 * QrVerificationSource, from a rest service resolved in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification.data.QrVerificationRepository
import app.verification.data.QrVerificationSource

internal object AuthRepositoryFactory : Function2<Scope, ParametersHolder, QrVerificationSource> {
    /**
     * parametersHolder is ignored, and scope.get() infers the wanted type from the constructor
     * argument.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): QrVerificationSource = QrVerificationRepository(
        oldAuthenticationRestService = scope.get()
    )
}
