/*
 * Wraps a list of Notification entities as a Parcelable. It writes the list size followed by each
 * notification's own parcel form, then rebuilds the list by reading that count and exactly that
 * many notifications in order.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable

import tv.subs.android.room.entity.Notification

data class LorriRelRequestsResponseData(val requests: List<Notification>): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many notifications follow; for two requests
        // the parcel holds 2, then both notifications.
        parcel.writeInt(requests.size)
        requests.forEach { notification ->
            notification.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LorriRelRequestsResponseData> {
        override fun createFromParcel(parcel: Parcel): LorriRelRequestsResponseData {
            val requests = mutableListOf<Notification>()

            val size = parcel.readInt()
            // A count of 0 skips the loop and yields an empty list.
            for (i in 0 until size)
                requests.add(Notification.CREATOR.createFromParcel(parcel))

            return LorriRelRequestsResponseData(requests)
        }

        override fun newArray(size: Int): Array<LorriRelRequestsResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
