/*
 * Holds the purchase-start reply that Gson fills from snake_case JSON keys, and writes it to a
 * Parcel by hand so it can be passed between Android components.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InitiateBuyResponse(
        val customer: String,
        @SerializedName("ephemeral_key")  val ephemeralKey: String,
        @SerializedName("payment_id")  val paymentId: Long,
        @SerializedName("payment_intent")  val paymentIntent: String,
        @SerializedName("payment_intent_id")  val paymentIntentId: String,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so any new or moved field must change both.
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
            // Each string read is asserted non-null, so a null string in the parcel throws here.
            return InitiateBuyResponse(parcel.readString()!!,parcel.readString()!!,parcel.readLong(),parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InitiateBuyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
