/*
 * Turns post-viewed events into a flow of view updates for one media item. Events are bridged into
 * a coroutine Flow, filtered by media id, and each one is paired with the viewing user fetched
 * from UserRestService.
 */
package app.social

import errors.ErrorInfo
import app.events.ApiResult
import app.events.PostEventSource
import app.flow2.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import tv.subs.android.model.notification.PostViewedEvent
import tv.subs.android.service.api.UserRestService
import app.ui.toV2Observable2

class PostViewUsersSourceImpl(
    private val postEventsService: PostEventSource,
    private val userRestService: UserRestService
) : MediaViewsSource {

    /**
     * Any exception upstream, including a failed user lookup, is caught and emitted as one final
     * ApiResult.Error, after which the flow completes.
     */
    override suspend fun observeViews(postId: Long, mediaId: Long) =
        postEventsService.observePostViewed()
            .toV2Observable2()
            .let { asFlow(it) }
            .filterForMedia(mediaId)
            .lookupUsers()
            .catch { emit(ApiResult.Error(ErrorInfo(it))) }

    private fun Flow<PostViewedEvent>.filterForMedia(mediaId: Long): Flow<PostViewedEvent> =
        filter { it.mediaId == mediaId }

    private fun Flow<PostViewedEvent>.lookupUsers(): Flow<ApiResult<MediaViewsUpdate>> =
        map {
            // Runs one REST call per matching event inside map, so each lookup suspends the stream
            // until it returns.
            val userDTO = userRestService.getUserWithId(it.userId).user
            val summary = MediaViewsUpdate(
                user = userDTO,
                userCount = it.viewCount.toInt()
            )
            ApiResult.Success(summary)
        }
}
