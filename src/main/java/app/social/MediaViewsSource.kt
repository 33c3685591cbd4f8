/*
 * Contract for a stream of viewer updates for one media item, each wrapped in ApiResult.
 */
package app.social

import app.events.ApiResult
import kotlinx.coroutines.flow.Flow

interface MediaViewsSource {
    suspend fun observeViews(postId: Long, mediaId: Long): Flow<ApiResult<MediaViewsUpdate>>
}
