/*
 * Koin factory that builds a ContentAudienceCommentsPresenter, resolving all five constructor
 * arguments by type from the scope and ignoring the passed parameters.
 */
package app.di2

import app.comments2.ContentAudienceCommentsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaUseCaseFactory : (Scope, ParametersHolder) -> ContentAudienceCommentsPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = ContentAudienceCommentsPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
