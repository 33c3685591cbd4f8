/*
 * Builds a TopicSearchViewModel backed by an ExploreRepository resolved from the Koin scope.
 */
package app.di2

import app.explore.topics2.TopicSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.ExploreRepository

internal object SingleRepositoryDefinition {

    /**
     * A new lambda is returned on each read; no creation parameters are used.
     */
    val singleRepositoryDefinition: (Scope, ParametersHolder) -> TopicSearchViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            TopicSearchViewModel(
                scope.get(ExploreRepository::class, null, null)
            )
        }
}
