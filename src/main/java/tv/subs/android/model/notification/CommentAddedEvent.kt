package tv.subs.android.model.notification

import n8.c_2
import tv.subs.android.model.Comment

/**
 * commentsCount uses the snake_case name "comments_count", while the other fields use camelCase.
 */
data class CommentAddedEvent(
	@c_2("postId") val postId: Long,
	@c_2("mediaId") val mediaId: Long,
	@c_2("comments_count") val commentsCount: Long,
	@c_2("comment") val comment: Comment
)
