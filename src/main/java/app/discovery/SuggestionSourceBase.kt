package app.discovery

import services.PreferenceStore

/**
 * Base class for suggestion sources
 */
open class SuggestionSourceBase(private val repo: PreferenceStore) : SuggestionSource {

    override fun refresh() {
        repo.setFlag(true)
    }

    /**
     * Whether we can load more or not
     */
    override fun canLoadMore(): Boolean {
        // False once the user has dealt with these suggestions, and until a sign-up has registered them.
        return !repo.isFlag() && repo.isRegistered()
    }
}
