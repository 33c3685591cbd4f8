/*
 * Koin factory that builds a UserListPresenter, resolving both constructor arguments by type from
 * the scope and ignoring parameters.
 */
package app.di2

import app.users.UserListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserServiceFactory : (Scope, ParametersHolder) -> UserListPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = UserListPresenter(scope.get(), scope.get())
}
