/*
 * Koin factory that builds a ContentPreferencesPresenter, resolving both constructor arguments by
 * type from the scope and ignoring the passed parameters.
 */
package app.di2

import app.onboarding.ContentPreferencesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionStoreFactory : (Scope, ParametersHolder) -> ContentPreferencesPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = ContentPreferencesPresenter(scope.get(), scope.get())
}
