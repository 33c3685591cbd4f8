/*
 * Gson payload holding Int counts of new followings and new followers.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class UserFollowStatsEvent(
    @SerializedName("newFollowingsCount")
    val newFollowingsCount: Int,
    @SerializedName("newFollowersCount")
    val newFollowersCount: Int
)
