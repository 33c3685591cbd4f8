/*
 * Bank account details sent as a JSON request and carried between Android components as a
 * Parcelable of six strings.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * country and currency have no SerializedName, so Gson uses those property names as JSON keys;
 * routingNumber is the only field that may be null.
 */
data class BankAccountRequestBody(
    @SerializedName("account_holder_name")
    val accountHolderName: String,
    @SerializedName("account_holder_type")
    val accountHolderType: String,
    @SerializedName("account_number")
    val accountNumber: String,
    val country: String,
    val currency: String,
    @SerializedName("routing_number")
    val routingNumber: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountRequestBody> = object : Parcelable.Creator<BankAccountRequestBody> {
            // The six strings are read by position in the order writeToParcel writes them, so
            // reordering either side would swap fields.
            override fun createFromParcel(parcel: Parcel) = BankAccountRequestBody(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = Array<BankAccountRequestBody?>(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountHolderName)
        out.writeString(accountHolderType)
        out.writeString(accountNumber)
        out.writeString(country)
        out.writeString(currency)
        // Parcel.writeString accepts null, so a missing routing number comes back as null.
        out.writeString(routingNumber)
    }
}
