/*
 * Holds a sale record with its currency, ids, owner address and price, and makes it Parcelable so
 * it can be passed between Android components. writeToParcel writes the currency through its own
 * parcel logic, then id, nftId, nftPostSummary, ownerAddress and price. CREATOR reads them back in
 * that same order, so changing one sequence without the other would decode fields into the wrong
 * properties.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import tv.subs.android.model.SupportedCurrency

data class Sale(
    val currency: SupportedCurrency,
    val id: Int,
    @SerializedName("nft_id")
    val nftId: Long,
    @SerializedName("nft_post_summary")
    val nftPostSummary: Int,
    @SerializedName("owner_address")
    val ownerAddress: String,
    val price: Int
) : Parcelable {
    // region Parcelable implementation

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sale> {

            // The !! holds because writeToParcel always writes the non-null ownerAddress.
            override fun createFromParcel(parcel: Parcel) = Sale(
                SupportedCurrency.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt())

            override fun newArray(size: Int) = Array<Sale?>(size) { null }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int) {

        currency.writeToParcel(out, flags)
        out.writeInt(id)
        out.writeLong(nftId)
        out.writeInt(nftPostSummary)
        out.writeString(ownerAddress)
        out.writeInt(price)
    }

    // endregion Parcelable implementation
}
