/*
 * Streams live comment changes for one media item as a Kotlin Flow. Added and removed comment
 * events from the post event source are mapped to PostCommentUpdate subclasses and merged as an
 * RxJava Observable. The merged stream is converted, bridged into a Flow, filtered by media id and
 * wrapped in ApiResult.Success. Added comments written by the signed-in user are dropped before
 * the merge. An upstream exception ends the flow after one ApiResult.Error.
 */
package app.social

import services.SignedInUserRepository
import errors.ErrorInfo
import app.events.ApiResult
import app.events.PostEventSource
import app.flow2.asFlow
import app.ui.toV2Observable2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import rx.Observable
import tv.subs.android.model.notification.CommentAddedEvent
import tv.subs.android.model.notification.CommentRemovedEvent

class CommentUpdatesRepository(
    private val postEventsService: PostEventSource,
    private val signedInUserRepository: SignedInUserRepository,
) : CommentUpdatesSource {
    override suspend fun observeComments(
        postId: Long,
        mediaId: Long,
    ): Flow<ApiResult<PostCommentUpdate>> = Observable.merge(
        postEventsService.observeCommentAdded().map { it.toCommentAdded() }.filter { it.isNotOwnComment() },
        postEventsService.observeCommentRemoved().map { it.toCommentRemoved() },
    ).toV2Observable2().let { asFlow(it) }
        .filterPost(mediaId)
        .map<PostCommentUpdate, ApiResult<PostCommentUpdate>> { ApiResult.Success(it) }
        .catch { emit(ApiResult.Error(ErrorInfo(it))) }

    /**
     * Reads the current user id again for each added event, so a change of signed-in user applies
     * to later events.
     */
    private fun PostCommentUpdate.CommentAdded.isNotOwnComment(): Boolean =
        comment.user.id != signedInUserRepository.getCurrentUserId()
}

/**
 * Copies the event fields unchanged. The comment's author is checked afterwards by
 * isNotOwnComment.
 */
private fun CommentAddedEvent.toCommentAdded(): PostCommentUpdate.CommentAdded =
    PostCommentUpdate.CommentAdded(postId, mediaId, commentsCount, comment)

private fun CommentRemovedEvent.toCommentRemoved(): PostCommentUpdate.CommentRemoved =
    PostCommentUpdate.CommentRemoved(postId, mediaId, commentsCount, commentId, parentId)

// Updates are matched on the media id only.
private fun Flow<PostCommentUpdate>.filterPost(mediaId: Long): Flow<PostCommentUpdate> =
    filter { it.mediaId == mediaId }
