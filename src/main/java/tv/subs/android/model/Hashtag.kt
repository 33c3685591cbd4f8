/*
 * Holds a hashtag's text with its post count, view count and subscription flag as parsed by Gson,
 * and carries it through a Parcel. The nullable post count needs a presence marker, so the parcel
 * holds one or two ints for it depending on its value.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Hashtag(
        @SerializedName("hashtag") val text: String,
        @SerializedName("posts") val postsCount: Int? =null,
        @SerializedName("views") val views: Int = 0,
        @SerializedName("subscribed") val isSubscribed: Boolean = false

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else (parcel.readInt()),
            parcel.readInt(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // Writes 0 alone for null, or 1 followed by the count, matching the read in the Parcel
        // constructor.
        if (postsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postsCount)
        }
        parcel.writeInt(views)
        parcel.writeInt(if (isSubscribed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hashtag> {
        override fun createFromParcel(parcel: Parcel): Hashtag {
            return Hashtag(parcel)
        }

        override fun newArray(size: Int): Array<Hashtag?> {
            return arrayOfNulls(size)
        }
    }
}
