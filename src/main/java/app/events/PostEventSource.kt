package app.events

import rx.Observable
import tv.subs.android.model.notification.CommentAddedEvent
import tv.subs.android.model.notification.CommentRemovedEvent
import tv.subs.android.model.notification.PostCreatedEvent
import tv.subs.android.model.notification.PostDeletedEvent
import tv.subs.android.model.notification.PostLikeEvent
import tv.subs.android.model.notification.PostViewedEvent

/**
 * Interface defining the contract for Post-related event streams
 */
interface PostEventSource {
    fun observePostCreated(): Observable<PostCreatedEvent>
    fun observeCommentAdded(): Observable<CommentAddedEvent>

    fun observeCommentRemoved(): Observable<CommentRemovedEvent>
    fun observePostDeleted(): Observable<PostDeletedEvent>
    fun observePostViewed(): Observable<PostViewedEvent>
    fun observePostLike(): Observable<PostLikeEvent>

    /**
     * sendWatchingStopped and sendWatchingStarted take the same two ids and each return
     * Observable<Unit>.
     */
    fun sendWatchingStopped(postId: Long, mediaId: Long): Observable<Unit>
    /**
     * Unlike sendWatchingStopped and sendWatchingStarted, this returns nothing, so callers get no
     * stream to observe.
     */
    fun publishPostViewed(postId: Long, userId: Long, mediaId: Long, viewCount: Long)
    fun sendWatchingStarted(postId: Long, mediaId: Long): Observable<Unit>
}
