/*
 * Request body for a profile update in which every field is optional. With Gson's default
 * settings, null properties are left out of the JSON, so a body built with only the changed fields
 * sends only those keys. Each property goes out under its SerializedName key, and birthday and dob
 * are sent as separate keys.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class ProfileUpdateBody(
    @SerializedName("username") val username: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("only_verified_followers") val c18Plus: Boolean? = null,
    @SerializedName("only_verified_comments") val show18Plus: Boolean? = null,
    @SerializedName("only_verified_direct_messages") val isShowNotifications: Boolean? = null,
    @SerializedName("sensitive_media") val sensitiveMedia: Boolean? = null,
    @SerializedName("notify_new_content") val notifyNewContent: Boolean? = null,
    @SerializedName("notify_new_story") val notifyNewStory: Boolean? = null,
    @SerializedName("notify_messages") val notifyMessages: Boolean? = null,
    @SerializedName("notify_followed") val notifyFollowed: Boolean? = null,
    @SerializedName("notify_comments") val notifyComments: Boolean? = null,
    @SerializedName("notify_mentions") val notifyMentions: Boolean? = null,
    @SerializedName("notify_likes") val notifyLikes: Boolean? = null,
    @SerializedName("show_sensitive_content") val showSensitiveContent: Boolean? = null
)
