/*
 * Gson target for a media-create reply, carrying only the new id.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class MediaCreateResponseData(
    @SerializedName("id")
    val id: Long

)
