/*
 * Adapts a SocketEventSource to PostEventSource. The six observe methods return the source's post,
 * comment, view and like streams unchanged. The two watching methods send a post message whose
 * payload holds postId and mediaId and return the reply stream. publishPostViewed skips
 * sendMessage and passes a built PostViewedEvent to the source's emitPostViewed.
 */
package app.remote

import app.events.PostEventSource
import app.events.SocketEventSource
import com.google.gson.reflect.TypeToken
import rx.Observable
import tv.subs.android.model.SocketResponse
import tv.subs.android.model.notification.CommentAddedEvent
import tv.subs.android.model.notification.CommentRemovedEvent
import tv.subs.android.model.notification.PostCreatedEvent
import tv.subs.android.model.notification.PostDeletedEvent
import tv.subs.android.model.notification.PostLikeEvent
import tv.subs.android.model.notification.PostViewedEvent
import tv.subs.android.service.api.ActivityState
import tv.subs.android.service.api.EntityKind

class PostSocketEvents(
        private val socketService: SocketEventSource
): PostEventSource {

    override fun observePostCreated(): Observable<PostCreatedEvent> =
            socketService.postCreated()

    override fun observeCommentAdded(): Observable<CommentAddedEvent> =
            socketService.commentAdded()

    override fun observeCommentRemoved(): Observable<CommentRemovedEvent> =
            socketService.commentRemoved()

    override fun observePostDeleted(): Observable<PostDeletedEvent> =
            socketService.postDeleted()

    override fun observePostViewed(): Observable<PostViewedEvent> =
            socketService.postViewed()

    override fun observePostLike(): Observable<PostLikeEvent> =
        socketService.postLiked()

    /**
     * The payload holds both ids because a watching state refers to one media item within a post;
     * the TypeToken keeps SocketResponse<Unit> available to Gson at runtime.
     */
    override fun sendWatchingStopped(postId: Long, mediaId: Long): Observable<Unit> =
            socketService.sendMessage(
                    EntityKind.Post,
                    ActivityState.WatchingStopped,
                    mutableMapOf(
                            "postId" to postId,
                            "mediaId" to mediaId
                    ),
                    object: TypeToken<SocketResponse<Unit>>(){}
            )

    /**
     * The constructor order is postId, userId, mediaId, viewCount, so publishPostViewed(1, 2, 3,
     * 4) builds PostViewedEvent(1, 2, 3, 4). The result is whatever emitPostViewed returns.
     */
    override fun publishPostViewed(
            postId: Long,
            userId: Long,
            mediaId: Long,
            viewCount: Long
    ) = socketService.emitPostViewed(
            PostViewedEvent(postId, userId, mediaId, viewCount)
    )

    /**
     * Same postId and mediaId payload as sendWatchingStopped; only the ActivityState sent differs.
     */
    override fun sendWatchingStarted(postId: Long, mediaId: Long): Observable<Unit>  =
            socketService.sendMessage(
                    EntityKind.Post,
                    ActivityState.WatchingStarted,
                    mutableMapOf(
                            "postId" to postId,
                            "mediaId" to mediaId
                    ),
                    object: TypeToken<SocketResponse<Unit>>(){}
            )
}
