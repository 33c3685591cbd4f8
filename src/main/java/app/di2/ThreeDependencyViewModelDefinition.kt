/*
 * Builds a TopicSuggestionViewModel from three collaborators resolved from the Koin scope by type,
 * with no qualifiers or creation parameters.
 */
package app.di2

import app.discovery.TopicSuggestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.TagSubscriptionActions
import search.ExploreRepository
import app.topics.suggestions.TopicSuggestionViewModel

internal object ThreeDependencyViewModelDefinition {

    @JvmStatic
    val threeDependencyViewModelDefinition: (Scope, ParametersHolder) -> TopicSuggestionViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            // Resolved before the other dependencies, but passed last
            val topicSuggestions: TopicSuggestions = scope.get(TopicSuggestions::class, null, null)
            TopicSuggestionViewModel(
                scope.get(TagSubscriptionActions::class, null, null),
                scope.get(ExploreRepository::class, null, null),
                topicSuggestions
            )
        }
}
