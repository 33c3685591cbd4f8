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
     * sharePost and unsharePost take the same two ids and each return Observable<Unit>.
     */
    fun sharePost(postId: Long, userId: Long): Observable<Unit>
    /**
     * Unlike sharePost and unsharePost, this returns nothing, so callers get no stream to observe.
     */
    fun updateComment(postId: Long, parentId: Long, commentId: Long, userId: Long)
    fun unsharePost(postId: Long, userId: Long): Observable<Unit>
}
