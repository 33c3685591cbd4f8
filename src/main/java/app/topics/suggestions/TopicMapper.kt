/*
 * Converts FeaturedTopic models into TopicToFollow, copying hashtag, image, user and dimensions
 * unchanged.
 */
package app.topics.suggestions

import tv.subs.android.model.FeaturedTopic

class TopicMapper {

    fun mapTopics(topics: List<FeaturedTopic>): List<TopicToFollow> = topics.map { mapTopic(it)}

    fun mapTopic(topic: FeaturedTopic): TopicToFollow =
        TopicToFollow(topic.hashtag, topic.image, topic.user, width = topic.width, height = topic.height)
}
