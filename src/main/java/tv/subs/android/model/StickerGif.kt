/*
 * Parcelable GIF entry whose url is read from the "fixed_width" key.
 */
package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class StickerGif(
    @SerializedName("fixed_width") val url: String,
) : Parcelable
