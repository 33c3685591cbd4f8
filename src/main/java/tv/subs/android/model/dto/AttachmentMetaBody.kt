/*
 * Optional width, height and duration for an attachment, serialized by Gson and parcelled with a
 * presence marker before each value.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachmentMetaBody(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("duration") val duration: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentMetaBody> = object : Parcelable.Creator<AttachmentMetaBody> {
            // Each argument reads a marker int and reads the value only when the marker is
            // nonzero; arguments are evaluated in order, matching the write order.
            override fun createFromParcel(parcel: Parcel) = AttachmentMetaBody(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })

            override fun newArray(size: Int) = arrayOfNulls<AttachmentMetaBody>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: width 640, height null and duration 12 are written as 1, 640, 0, 1, 12, which
     * reading turns back into the same three values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
    }
}
