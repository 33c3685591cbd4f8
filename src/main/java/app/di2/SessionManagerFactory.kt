/*
 * Koin factory that builds a SubscribePresenter, resolving its three constructor arguments by type
 * from the scope and ignoring the parameters.
 */
package app.di2

import app.subscribe.SubscribePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionManagerFactory : (Scope, ParametersHolder) -> SubscribePresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = SubscribePresenter(scope.get(), scope.get(), scope.get())
}
