/*
 * A server sticker that can be parcelled, with a slot for its loaded bitmap.
 */
package tv.subs.android.model

import android.graphics.Bitmap
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineSticker(
    @SerializedName("id") val id: Int,
    @SerializedName("midCover") val url: String
) : Parcelable {
    /**
     * Kept out of both parcels and Gson, so after either trip it is null and must be loaded again.
     */
    @IgnoredOnParcel
    @Transient
    var stickerBitmap: Bitmap? = null
}
