/*
 * Koin definition function that wraps the scope's topic suggestion repository in a
 * TopicSuggestionSource, exposed as TopicSuggestions.
 */
package app.di2

import app.discovery.TopicSuggestionSource
import app.discovery.TopicSuggestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemWrapperFactory : Function2<Scope, ParametersHolder, TopicSuggestions> {
    /**
     * Builds a fresh source on each call and ignores parametersHolder.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TopicSuggestions = TopicSuggestionSource(
        topicSuggestionRepository = scope.get()
    )
}
