/*
 * Groups four renditions of one item, two animated GifData and two still PreviewData, keyed by
 * Gson's SerializedName values, and carries them through a Parcel. Each part writes its own fields
 * straight into the shared Parcel, so order matters: fixed width, fixed height, fixed-height
 * still, fixed-width still.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Images(
    @SerializedName(value = "fixed_width")
    val fixedWidth: GifData,
    @SerializedName(value = "fixed_height")
    val fixedHeight: GifData,
    @SerializedName(value = "fixed_height_still")
    val fixedHeightStill: PreviewData,
    @SerializedName(value = "fixed_width_still")
    val fixedWidthStill: PreviewData
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            return Images(parcel)
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes; swapping the two still reads would quietly
     * exchange the fixed-height and fixed-width previews, since both share one type and layout.
     */
    constructor(parcel: Parcel) : this(
        GifData.CREATOR.createFromParcel(parcel),
        GifData.CREATOR.createFromParcel(parcel),
        PreviewData.CREATOR.createFromParcel(parcel),
        PreviewData.CREATOR.createFromParcel(parcel)
    )

    /**
     * The flags pass through unchanged to each part.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fixedWidth.writeToParcel(parcel, flags)
        fixedHeight.writeToParcel(parcel, flags)
        fixedHeightStill.writeToParcel(parcel, flags)
        fixedWidthStill.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
