/*
 * Carries the same two fields as a sticker (id and "midCover" URL) with identical Parcelable
 * handling. It offers the same conversion to OnlineSticker, so a snippet and a full sticker
 * produce equal online stickers.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerSnippet(
    @SerializedName("id") val id: Int,
    @SerializedName("midCover") val url: String
) :
    Parcelable {

    /**
     * The write order here (int, then string) is the order createFromParcel reads in. If one side
     * changes, the other must change with it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerSnippet> {
        override fun createFromParcel(parcel: Parcel): StickerSnippet {
            return StickerSnippet(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StickerSnippet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only id and url carry over, and other OnlineSticker parameters keep their defaults.
     */
    fun toOnlineSticker(): OnlineSticker {
        return OnlineSticker(id, url = url)
    }
}
