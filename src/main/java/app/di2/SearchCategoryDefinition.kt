/*
 * Builds a SearchViewModel from three SearchPagingSourceFactory instances that share one type and
 * are told apart only by Koin qualifier.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import postsearch.SearchPagingSourceFactory
import search2.SearchViewModel

internal object SearchCategoryDefinition {

    @JvmStatic
    fun getSearchCategoryDefinition(): (Scope, ParametersHolder) -> SearchViewModel {
        // Each named qualifier selects its own registration, so all three must exist separately.
        // The constructor receives videos, images, then channels.
        return { scope: Scope, _: ParametersHolder ->
            SearchViewModel(
                scope.get(SearchPagingSourceFactory::class, named("SEARCH_VIDEOS"), null),
                scope.get(SearchPagingSourceFactory::class, named("SEARCH_IMAGES"), null),
                scope.get(SearchPagingSourceFactory::class, named("SEARCH_CHANNELS"), null)
            )
        }
    }
}
