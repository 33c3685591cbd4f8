package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import n8.c_2

data class InitiateBuyResponse(
        val customer: String,
        @c_2("ephemeral_key")  val ephemeralKey: String,
        @c_2("payment_id")  val paymentId: Long,
        @c_2("payment_intent")  val paymentIntent: String,
        @c_2("payment_intent_id")  val paymentIntentId: String,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel; moving one field shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(customer)
            writeString(ephemeralKey)
            writeLong(paymentId)
            writeString(paymentIntent)
            writeString(paymentIntentId)
        }
    }

    companion object CREATOR : Parcelable.Creator<InitiateBuyResponse> {
        override fun createFromParcel(parcel: Parcel): InitiateBuyResponse{
            // Reads in write order; the four strings come from non-null properties, so !! holds.
            return InitiateBuyResponse(parcel.readString()!!,parcel.readString()!!,parcel.readLong(),parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InitiateBuyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
