/*
 * Lists the two currencies the model supports. Each constant pairs a lowercase serialized name
 * with its java.util.Currency, and it is parcelled by its enum constant name.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Currency

enum class SupportedCurrency(val serializedName: String, val currency: Currency) : Parcelable {
    EURO("eur", Currency.getInstance("EUR")), USD("usd", Currency.getInstance("USD"));

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, for example "EURO" rather than "eur", because createFromParcel
        // rebuilds it with valueOf. An unknown name there throws IllegalArgumentException.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportedCurrency> {
        override fun createFromParcel(parcel: Parcel): SupportedCurrency {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportedCurrency?> {
            return arrayOfNulls(size)
        }
    }
}
