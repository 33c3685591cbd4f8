/*
 * Koin factory that builds a TerminateAccountPresenter, resolving its three constructor arguments
 * by type from the scope and ignoring the passed parameters.
 */
package app.di2

import app.onboarding.TerminateAccountPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserProfileRepositoryFactory : (Scope, ParametersHolder) -> TerminateAccountPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = TerminateAccountPresenter(scope.get(), scope.get(), scope.get())
}
