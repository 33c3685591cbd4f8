/*
 * Loads one page of topics from the search service as an ApiResult, turning a thrown exception
 * into an Error result unless ErrorInfo marks it ignorable.
 */
package app.discovery

import app.events.ApiResult
import errors.ErrorInfo
import tv.subs.android.model.Topic
import tv.subs.android.service.api.SearchRestService
import kotlin.collections.emptyList

/**
 * Topic search repository. Basically, just delegates to the search service.
 */
class TopicSearchRepository constructor(
    private val searchRestService: SearchRestService
) : TopicSource {

    override suspend fun load(page: Int): ApiResult<List<Topic>> {
        return try {
            ApiResult.Success(searchRestService.getUserTopicsWithPosts(page))
        } catch (exception: Exception) {
            ErrorInfo(exception).let { error ->
                when (error.isIgnorable()) {
                    // An ignorable failure yields an empty Success, so callers cannot tell it from
                    // a page with no topics.
                    true -> ApiResult.Success(emptyList())
                    else -> ApiResult.Error(error)
                }
            }
        }
    }
}
