/*
 * Gson payload for a view, where the ids use camelCase keys but the count uses views_count.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class PostViewedEvent(
    @SerializedName("postId")
    val postId: Long,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("mediaId")
    val mediaId: Long,
    @SerializedName("views_count")
    val viewCount: Long
)
