/*
 * Gson payload naming the deleted media and its post by id.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class MediaDeletedEvent(
    @SerializedName("postId") val postId: Long,
    @SerializedName("mediaId") val mediaId: Long
)
