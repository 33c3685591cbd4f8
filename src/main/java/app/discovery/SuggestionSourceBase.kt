package app.discovery

import services.PreferenceStore

/**
 * Base class for suggestion sources
 */
open class SuggestionSourceBase(private val repo: PreferenceStore) : SuggestionSource {

    override fun refresh() {
        repo.refresh(true)
    }

    /**
     * Whether we can load more or not
     */
    override fun canLoadMore(): Boolean {
        // False while a load runs, even when the store has more.
        return !repo.isLoading() && repo.hasMore()
    }
}
