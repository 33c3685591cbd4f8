/*
 * Koin factory that builds a PostFeedPresenter, resolving its three constructor arguments by type
 * from the scope and ignoring parameters.
 */
package app.di2

import app.maincontent.PostFeedPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostServiceFactory : (Scope, ParametersHolder) -> PostFeedPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = PostFeedPresenter(scope.get(), scope.get(), scope.get())
}
