/*
 * Koin definition function that builds UserSearchServiceImpl from the chat package, typed as
 * app.chat.UserSearchService, using user, search and signed-in-user dependencies from the scope.
 */
package app.di2

import app.chat.UserSearchService
import chat.UserSearchServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserSearchRepositoryFactory : Function2<Scope, ParametersHolder, UserSearchService> {
    /**
     * Parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserSearchService = UserSearchServiceImpl(
        userService = scope.get(),
        searchService = scope.get(),
        signedInUserRepository = scope.get()
    )
}
