/*
 * Sealed type for comment changes on a media item: either a newly added comment, or a removed
 * comment id with an optional parent id. The base type exposes only mediaId and commentsCount.
 * postId is a plain constructor parameter.
 */
package app.social

import tv.subs.android.model.Comment

sealed class PostCommentUpdate(
    postId: Long,
    val mediaId: Long,
    val commentsCount: Long,
) {
    class CommentAdded(
        postId: Long,
        mediaId: Long,
        commentsCount: Long,
        val comment: Comment,
    ) : PostCommentUpdate(postId, mediaId, commentsCount)

    class CommentRemoved(
        postId: Long,
        mediaId: Long,
        commentsCount: Long,
        val commentId: Long,
        val parentId: Long?,
    ) : PostCommentUpdate(postId, mediaId, commentsCount)
}
