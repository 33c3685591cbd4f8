/*
 * Builds a CreatePostPresenter by resolving its seven dependencies by type from a Koin scope. It
 * can be used as a Koin definition.
 */
package app.di2

import app.explore.topics2.CreatePostPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchFactory : (Scope, ParametersHolder) -> CreatePostPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): CreatePostPresenter {
        // Each get() infers its type from the named constructor parameter, so a type with no
        // binding in the scope throws here.
        return CreatePostPresenter(
            mediaProcessor = scope.get(),
            userProviderService = scope.get(),
            errorHandler = scope.get(),
            analyticsService = scope.get(),
            cameraPictureSaver = scope.get(),
            searchRestService = scope.get(),
            pendingPostDao = scope.get()
        )
    }
}
