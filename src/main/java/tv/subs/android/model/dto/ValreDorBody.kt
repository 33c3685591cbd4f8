/*
 * Carries a currency and an integer price, parcelled with the currency first and then the price.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import tv.subs.android.model.SupportedCurrency

data class ValreDorBody(
    val currency:SupportedCurrency,
    val price: Int
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currency.writeToParcel(parcel,flags)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Naming the companion object CREATOR gives the class a static CREATOR field, which is how
     * Android finds this factory; createFromParcel must read the currency before the price to
     * match writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<ValreDorBody> {
        override fun createFromParcel(parcel: Parcel): ValreDorBody {
            return ValreDorBody(
                    SupportedCurrency.CREATOR.createFromParcel(parcel),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ValreDorBody?> {
            return arrayOfNulls(size)
        }
    }
}
