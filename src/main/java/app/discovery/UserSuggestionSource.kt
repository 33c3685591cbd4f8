package app.discovery

import data.UserSuggestionRepository

/**
 * [SuggestionSource] for user suggestions
 */
class UserSuggestionSource(
    userSuggestionRepository: UserSuggestionRepository,
) :
    SuggestionSourceBase(userSuggestionRepository),
    UserSuggestions {
}
