/*
 * Koin factory that builds a LikeMediaPresenter, resolving both constructor arguments by type from
 * the scope and ignoring the parameters.
 */
package app.di2

import app.like.LikeMediaPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentRepositoryFactory : (Scope, ParametersHolder) -> LikeMediaPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = LikeMediaPresenter(scope.get(), scope.get())
}
