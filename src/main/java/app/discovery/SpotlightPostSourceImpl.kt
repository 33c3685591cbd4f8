/*
 * Fetches spotlight and NFT spotlight posts from PostRestService and keeps only each response's
 * post list. Exceptions go through ErrorInfo: recoverable ones return an empty Success, and the
 * rest return Error.
 */
package app.discovery

import app.events.ApiResult
import errors.ErrorInfo
import tv.subs.android.model.Post
import tv.subs.android.service.api.PostRestService

/**
 * [PostRestService] retrieved items for the spotlight view
 */
class SpotlightPostSourceImpl(private val postRestService: PostRestService) : SpotlightPostSource {

    override suspend fun loadSpotlight(limit: Int): ApiResult<List<Post>> {
        return try {
            ApiResult.Success(postRestService.getPostsForSpotlight(limit).posts)
        } catch (e: Exception) {
            val errorInfo = ErrorInfo(e)
            // A recoverable failure reaches the caller as an empty spotlight, which looks the same
            // as a real empty result.
            if (errorInfo.isRecoverable()) ApiResult.Success(emptyList())
            else ApiResult.Error(errorInfo)
        }
    }

    override suspend fun loadNftSpotlight(limit: Int): ApiResult<List<Post>> {
        return try {
            ApiResult.Success(postRestService.getNftPostsForSpotlight(limit).posts)
        } catch (e: Exception) {
            val errorInfo = ErrorInfo(e)
            if (errorInfo.isRecoverable()) ApiResult.Success(emptyList())
            else ApiResult.Error(errorInfo)
        }
    }
}
