/*
 * Suggestion source contract: refreshing, and checking whether more can be loaded.
 */
package app.discovery

interface SuggestionSource {

    fun refresh()
    fun canLoadMore(): Boolean
}
