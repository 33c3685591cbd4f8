/*
 * Describes one picked gallery image or video (URI, pixel size, creation time, video flag and
 * duration) and can travel through a Parcel. writeToParcel and the Parcel constructor share one
 * field order, with the boolean carried as an int. The orientation getter and isLandscape derive
 * layout from width and height alone.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable

data class GalleryItem(
    val itemUri: String,
    val width: Double,
    val height: Double,
    val createdAt: Long,
    val isVideo: Boolean,
    val duration: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GalleryItem> {
        override fun createFromParcel(parcel: Parcel): GalleryItem {
            return GalleryItem(parcel)
        }

        override fun newArray(size: Int): Array<GalleryItem?> {
            return arrayOfNulls(size)
        }

        const val KEY = "gallery item"
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemUri)
        parcel.writeDouble(width)
        parcel.writeDouble(height)
        parcel.writeLong(createdAt)
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when width exceeds height, because orientation returns LandscapeLeft and never any
     * other landscape value.
     */
    fun isLandscape(): Boolean = orientation == Media.Orientation.LandscapeLeft

    val orientation: Media.Orientation
        get() {
            // Strictly greater, so a square 1080x1080 item counts as Portrait, while 1920x1080
            // gives LandscapeLeft.
            val isLandscape = (width > height)
            return if (isLandscape) Media.Orientation.LandscapeLeft else Media.Orientation.Portrait
        }

}
