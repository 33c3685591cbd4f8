package app.discovery

/**
 * Contract for user suggestions
 */
interface UserSuggestions : SuggestionSource {
}
