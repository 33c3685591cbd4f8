/*
 * Parcelable, Gson-mapped pair of an id and a text string.
 */
package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class StickerAscii(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String,
) : Parcelable
