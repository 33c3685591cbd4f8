package tv.subs.android.model.notification

import n8.c_2

/**
 * parentId is the only nullable id among these events.
 */
data class CommentRemovedEvent(
	@c_2("postId") val postId: Long,
	@c_2("mediaId") val mediaId: Long,
	@c_2("comments_count") val commentsCount: Long,
	@c_2("commentId") val commentId: Long,
	@c_2("parentId") val parentId: Long?
)
