/*
 * Holds one featured hashtag entry, built by Gson from the SerializedName keys, and lets it travel
 * through an Android Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: three strings, then width and height as ints.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent values become empty strings or zero.
 */
data class FeaturedTopic(
        @SerializedName("hashtag") val hashtag: String = "",
        @SerializedName("image") val image: String = "",
        @SerializedName("user") val user: String = "",
        @SerializedName("image_width") val width: Int = 0,
        @SerializedName("image_height") val height: Int = 0
):Parcelable {
    /**
     * The !! calls throw if a string slot holds null, but writeToParcel only ever writes these
     * non-null fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hashtag)
        parcel.writeString(image)
        parcel.writeString(user)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeaturedTopic> {
        override fun createFromParcel(parcel: Parcel): FeaturedTopic {
            return FeaturedTopic(parcel)
        }

        override fun newArray(size: Int): Array<FeaturedTopic?> {
            return arrayOfNulls(size)
        }
    }
}
