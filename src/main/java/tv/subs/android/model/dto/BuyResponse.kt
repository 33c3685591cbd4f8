/*
 * Wraps a single tx string as a Parcelable whose parcel form is that one string, written and read
 * in a single call each.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable

data class BuyResponse(val tx: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tx)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyResponse> {
        override fun createFromParcel(parcel: Parcel): BuyResponse {
            // A null string read back fails the non-null assertion and throws.
            return BuyResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BuyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
