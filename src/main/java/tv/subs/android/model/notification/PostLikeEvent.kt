/*
 * Gson payload for a like, where the ids use camelCase keys but the count uses likes_count.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class PostLikeEvent(
    @SerializedName("postId")
    val postId: Long,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("mediaId")
    val mediaId: Long,
    @SerializedName("likes_count")
    val likeCount: Long
)
