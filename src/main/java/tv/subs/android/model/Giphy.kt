/*
 * Pairs an item id with its set of renditions, parsed by Gson and passable through a Parcel.
 * Images is not written as a nested Parcelable; its fields are flattened in line right after the
 * id.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Giphy(
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: Images
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Giphy> {
        override fun createFromParcel(parcel: Parcel): Giphy {
            return Giphy(parcel)
        }

        override fun newArray(size: Int): Array<Giphy?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls Images.CREATOR directly so reading resumes right after the id, mirroring the order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Images.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        images.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
