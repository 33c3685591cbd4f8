/*
 * Supplies the Koin factory for FeaturedUsersViewModel, resolving a UserSuggestionRepository and a
 * UserSuggestions instance from the scope.
 */
package app.di2

import app.discovery.UserSuggestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.UserSuggestionRepository
import usersuggestions.FeaturedUsersViewModel

internal object PairedClientDefinition {

    val pairedClientDefinition: (Scope, ParametersHolder) -> FeaturedUsersViewModel
        get() {
            // The block getter returns a new lambda on every read; parameters is accepted only to
            // fit the definition type and is never used.
            return { scope: Scope, parameters: ParametersHolder ->
                FeaturedUsersViewModel(
                    scope.get(UserSuggestionRepository::class, null, null),
                    scope.get(UserSuggestions::class, null, null)
                )
            }
        }
}
