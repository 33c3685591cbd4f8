/*
 * Gson payload for a comment added to a post's media, with the new comment count and the comment
 * itself.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Comment

data class CommentAddedEvent(
	@SerializedName("postId") val postId: Long,
	@SerializedName("mediaId") val mediaId: Long,
	@SerializedName("comments_count") val commentsCount: Long,
	@SerializedName("comment") val comment: Comment
)
