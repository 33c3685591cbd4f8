/*
 * Provides the UserSuggestionRepository binding as UserSuggestionRepositoryImpl, constructed
 * around the UserRestService looked up in the scope passed to invoke. A missing definition makes
 * Koin throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.UserSuggestionRepository
import search.UserSuggestionRepositoryImpl
import tv.subs.android.service.api.UserRestService

internal object SettingsRepositoryDefinition :
    Function2<Scope, ParametersHolder, UserSuggestionRepository> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserSuggestionRepository {
        return UserSuggestionRepositoryImpl(factory.get<UserRestService>())
    }
}
