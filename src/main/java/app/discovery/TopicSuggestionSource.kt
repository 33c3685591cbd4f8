package app.discovery

import data.TopicSuggestionRepository

/**
 * [SuggestionSource] for topic suggestions
 */
class TopicSuggestionSource(topicSuggestionRepository: TopicSuggestionRepository) :
    SuggestionSourceBase(topicSuggestionRepository),
    TopicSuggestions {
}
