/*
 * Holds one payment intent id, which Gson maps to the JSON key payment_intent_id, and passes it
 * between Android components as a Parcelable containing only that string.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BuyRequestBody(@SerializedName("payment_intent_id") val paymentIntentId: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentIntentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyRequestBody> {
        override fun createFromParcel(parcel: Parcel): BuyRequestBody {
            // Reading asserts that the string is non-null, so a parcel holding null at this
            // position throws.
            return BuyRequestBody(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BuyRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
