/*
 * Gson payload with the followed user's id, the follower's id and the new follower count.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class UserFollowedEvent(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("followedBy")
    val followedBy: Long,
    @SerializedName("newFollowersCount")
    val newFollowersCount: Int
)
