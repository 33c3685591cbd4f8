/*
 * Gson target for a media-update reply, pairing the updated Media with its postId.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Media

data class MediaUpdateResponseData(
    @SerializedName("postId")
    val postId: Long,
    @SerializedName("media")
    val media: Media

)
