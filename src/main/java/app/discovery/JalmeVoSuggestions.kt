package app.discovery

/**
 * Contract for suggestions which are used to populate the Welcome feed
 */
interface JalmeVoSuggestions : SuggestionSource {
}
