/*
 * Koin definition function that builds VerificationTokenRepository, typed as
 * VerificationTokenSource, over the user verification rest service resolved in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification.data.VerificationTokenRepository
import app.verification.data.VerificationTokenSource

internal object VerificationRepositoryFactory : Function2<Scope, ParametersHolder, VerificationTokenSource> {
    /**
     * parametersHolder is ignored, and the call fails if the rest service has no binding in the
     * scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): VerificationTokenSource = VerificationTokenRepository(
        userVerificationRestService = scope.get()
    )
}
