/*
 * Holds one animated rendition's URL, pixel size and webp link as parsed by Gson, and carries it
 * through a Parcel. Fields are written and read in declaration order: url, width, height, webp.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GifData(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("webp")
    val webp: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GifData> {
        override fun createFromParcel(parcel: Parcel): GifData {
            return GifData(parcel)
        }

        override fun newArray(size: Int): Array<GifData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads exactly the four values writeToParcel writes, so Images can read several GifData back
     * to back from one shared Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(webp)
    }

    override fun describeContents(): Int {
        return 0
    }
}
