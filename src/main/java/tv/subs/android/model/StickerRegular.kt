/*
 * Holds a sticker's numeric id and its cover image URL, which Gson fills from the JSON keys "id"
 * and "midCover". It can be sent between Android components as a Parcelable and turned into an
 * OnlineSticker.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerRegular(
    @SerializedName("id") val id: Int,
    @SerializedName("midCover") val url: String
) : Parcelable {

    /**
     * Writes id, then url. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * id is passed by position and url by name, so any other OnlineSticker parameters keep their
     * defaults.
     */
    fun toOnlineSticker(): OnlineSticker {
        return OnlineSticker(id, url = url)
    }

    companion object CREATOR : Parcelable.Creator<StickerRegular> {
        override fun createFromParcel(parcel: Parcel): StickerRegular {
            return StickerRegular(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StickerRegular?> {
            return arrayOfNulls(size)
        }
    }
}
