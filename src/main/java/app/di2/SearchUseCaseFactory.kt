/*
 * Koin factory that builds a TopicsPresenter, resolving its three constructor arguments by type
 * from the scope and ignoring parameters.
 */
package app.di2

import app.explore.topics.TopicsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchUseCaseFactory : (Scope, ParametersHolder) -> TopicsPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = TopicsPresenter(scope.get(), scope.get(), scope.get())
}
