/*
 * Holds a preview's URL with its width and height, and parcels them as a string followed by two
 * ints.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * class PreviewData
 *
 * In this class, you can find url,width,height for a preview.
 */
class PreviewData(@SerializedName("url") val url: String,
                  @SerializedName("width")val width: Int,
                  @SerializedName("height")val height: Int): Parcelable {

    /**
     * Must match the read order in createFromParcel: url, width, height.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewData> = object : Parcelable.Creator<PreviewData> {
            override fun createFromParcel(parcel: Parcel): PreviewData {
                // Kotlin evaluates the arguments left to right, so the first readInt is the width
                // and the second is the height.
                return PreviewData(parcel.readString()!!, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PreviewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
