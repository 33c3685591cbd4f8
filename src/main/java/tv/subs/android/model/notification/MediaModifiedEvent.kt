/*
 * Gson payload for changed media, with the full Media object plus its post id.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Media

data class MediaModifiedEvent(
    @SerializedName("postId") val postId: Int,
    @SerializedName("media") val media: Media
)
