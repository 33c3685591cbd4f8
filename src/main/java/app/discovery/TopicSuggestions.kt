package app.discovery

/**
 * Contract for topic suggestions
 */
interface TopicSuggestions : SuggestionSource {
}
