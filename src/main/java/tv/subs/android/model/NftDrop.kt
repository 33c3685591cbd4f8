/*
 * Drop kinds for an NFT sale. serializedName holds the wire string, while parcels carry the
 * constant name.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable

enum class NftDrop(val serializedName: String) : Parcelable {
    FixedListing("fixed_listing"),
    OpenWindow("open_window");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NftDrop> {
        override fun createFromParcel(parcel: Parcel): NftDrop {
            // Reads back the name that writeToParcel wrote, so renaming a constant breaks reading
            // any parcel written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NftDrop?> {
            return arrayOfNulls(size)
        }
    }
}
