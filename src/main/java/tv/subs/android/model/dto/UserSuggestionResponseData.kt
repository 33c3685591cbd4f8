/*
 * A suggested-user record from the server, turned into the UserSuggestion model.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.UserSuggestion

data class UserSuggestionResponseData(
    @SerializedName("id") val id: Long,
    @SerializedName("username") val username: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("verified") val verified: Boolean = false,
    @SerializedName("following") val following: Boolean = false,
    @SerializedName("follower") val follower: Boolean = false,
    @SerializedName("blocked") val blocked: Boolean = false,
    @SerializedName("referral_link") val referralLink: String? = null
) {
    /**
     * Copies each field across one to one. The avatar stays as sent, possibly null, whereas
     * User.toUserSuggestion substitutes a fallback avatar.
     */
    fun toUserSuggestion() = UserSuggestion(
        avatar = avatar,
        blocked = blocked,
        description = description,
        follower = follower,
        following = following,
        fullName = fullName,
        id = id,
        referralLink = referralLink,
        username = username,
        verified = verified
    )
}
