/*
 * Gson payload for a deleted comment, giving the post, media and comment ids plus the updated
 * count.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class CommentRemovedEvent(
	@SerializedName("postId") val postId: Long,
	@SerializedName("mediaId") val mediaId: Long,
	@SerializedName("comments_count") val commentsCount: Long,
	@SerializedName("commentId") val commentId: Long,
	@SerializedName("parentId") val parentId: Long?
)
