/*
 * Pairs a user id with an integer share. Gson maps userId from user_id and share from the key
 * share, and the parcel stores the long first and then the int.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LorriRelShare(
    @SerializedName("user_id")
    val userId: Long,
    val share: Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeInt(share)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LorriRelShare> {
        /**
         * Fields are read in the same order they were written, long before int, because a Parcel
         * carries no field names.
         */
        override fun createFromParcel(parcel: Parcel): LorriRelShare {
            return LorriRelShare(
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LorriRelShare?> {
            return arrayOfNulls(size)
        }
    }
}
