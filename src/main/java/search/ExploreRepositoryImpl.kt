/*
 * Wraps SearchRestService calls in ApiResult values. Hashtag lists from search and subscriptions
 * are mapped to topic-type TagSubscriptionItem entries, and featured topics pass through
 * unchanged. Failures become ApiResult.Error holding an ErrorInfo built from the exception. Topic
 * search also lets coroutine cancellation propagate and turns errors that ErrorInfo marks as empty
 * results into an empty success.
 */
package search

import app.events.ApiResult
import java.util.concurrent.CancellationException
import tv.subs.android.model.FeaturedTopic
import tv.subs.android.model.Hashtag
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import errors.ErrorInfo

class ExploreRepositoryImpl(
    private val searchRestService: SearchRestService,
) : ExploreRepository {

    override suspend fun searchAllTopics(query: String): ApiResult<List<TagSubscriptionItem>> {
        return try {
            ApiResult.Success(mapToTags(searchRestService.searchForAllTopicsNew(query)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val error = ErrorInfo(e)
            // Errors flagged this way are reported as an empty result
            if (error.isEmptyResult()) {
                ApiResult.Success(listOf())
            } else {
                ApiResult.Error(error)
            }
        }
    }

    override suspend fun getFeaturedTopics(): ApiResult<List<FeaturedTopic>> {
        return try {
            ApiResult.Success(searchRestService.getFeaturedTopicsNew().data)
        } catch (e: Exception) {
            ApiResult.Error(ErrorInfo(e))
        }
    }

    override suspend fun getUserSubscribedTopics(): ApiResult<List<TagSubscriptionItem>> {
        return try {
            ApiResult.Success(mapToTags(searchRestService.getUserSubscribedTopicsNew()))
        } catch (e: Exception) {
            ApiResult.Error(ErrorInfo(e))
        }
    }

    /**
     * Each Hashtag becomes one Topic item that keeps its own isSubscribed flag as the subscription
     * state. Order is preserved, and an empty response gives an empty list.
     */
    private fun mapToTags(response: List<Hashtag>) = response
        .map {
            TagSubscriptionItem(
                it,
                it.isSubscribed,
                TagSubscriptionItem.TagItemType.Topic,
            )
        }
}
