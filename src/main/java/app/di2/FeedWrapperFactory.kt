/*
 * Koin definition function that wraps the scope's user suggestion repository in a
 * UserSuggestionSource, exposed as UserSuggestions.
 */
package app.di2

import app.discovery.UserSuggestionSource
import app.discovery.UserSuggestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedWrapperFactory : Function2<Scope, ParametersHolder, UserSuggestions> {
    /**
     * Parameters are ignored, and only the repository comes from the scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserSuggestions = UserSuggestionSource(
        userSuggestionRepository = scope.get()
    )
}
