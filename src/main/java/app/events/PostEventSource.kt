package app.events

import rx.e_2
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
    fun observePostCreated(): e_2<PostCreatedEvent>
    fun observeCommentAdded(): e_2<CommentAddedEvent>

    fun observeCommentRemoved(): e_2<CommentRemovedEvent>
    fun observePostDeleted(): e_2<PostDeletedEvent>
    fun observePostViewed(): e_2<PostViewedEvent>
    fun observePostLike(): e_2<PostLikeEvent>

    /**
     * sharePost and unsharePost take the same two ids and each return e_2<Unit>.
     */
    fun sharePost(postId: Long, userId: Long): e_2<Unit>
    /**
     * Unlike sharePost and unsharePost, this returns nothing, so callers get no stream to observe.
     */
    fun updateComment(postId: Long, parentId: Long, commentId: Long, userId: Long)
    fun unsharePost(postId: Long, userId: Long): e_2<Unit>
}
