package app.discovery

import data.WelcomeFeedRepository

/**
 * [SuggestionSource] for the Welcome feed, backed by [WelcomeFeedRepository]
 */
class JalmeVoSuggestionSource(jalmeVoRepository: WelcomeFeedRepository) :
    SuggestionSourceBase(jalmeVoRepository),
    JalmeVoSuggestions {
}
