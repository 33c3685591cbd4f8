package app.discovery

import search.UserSuggestionRepository

/**
 * [SuggestionSource] for user suggestions
 */
class UserSuggestionSource(
    userSuggestionRepository: UserSuggestionRepository,
) :
    SuggestionSourceBase(userSuggestionRepository),
    UserSuggestions {
}
