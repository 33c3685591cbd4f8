/*
 * Declares the contract for explore-screen data: topic search, featured topics and the user's
 * subscribed topics, each returned as an ApiResult.
 */
package search

import app.events.ApiResult
import tv.subs.android.model.FeaturedTopic
import tv.subs.android.ui.explore.tags.TagSubscriptionItem

interface ExploreRepository {
    suspend fun searchAllTopics(query: String): ApiResult<List<TagSubscriptionItem>>
    suspend fun getFeaturedTopics(): ApiResult<List<FeaturedTopic>>
    suspend fun getUserSubscribedTopics(): ApiResult<List<TagSubscriptionItem>>
}
