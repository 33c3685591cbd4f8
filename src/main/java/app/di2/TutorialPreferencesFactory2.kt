/*
 * Builds TopicSuggestionRepository over the SharedPreferences registered under the SP_TUTORIAL
 * qualifier.
 */
package app.di2

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import data.TopicSuggestionRepository

object TutorialPreferencesFactory2 : (Scope, ParametersHolder) -> TopicSuggestionRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): TopicSuggestionRepository {
        return TopicSuggestionRepository(
            p1.get<SharedPreferences>(qualifier = named("SP_TUTORIAL"))
        )
    }
}
