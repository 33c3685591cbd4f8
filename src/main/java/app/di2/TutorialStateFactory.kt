/*
 * Builds UserSuggestionRepository over the SharedPreferences qualified as SP_TUTORIAL, the same
 * lookup TutorialPreferencesFactory2 performs for TopicSuggestionRepository.
 */
package app.di2

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import data.UserSuggestionRepository

object TutorialStateFactory : (Scope, ParametersHolder) -> UserSuggestionRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserSuggestionRepository {
        return UserSuggestionRepository(
            p1.get<SharedPreferences>(qualifier = named("SP_TUTORIAL"))
        )
    }
}
