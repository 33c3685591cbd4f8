/*
 * NFT record that Gson fills from snake_case keys, written to a Parcel by hand so it can be passed
 * between Android components.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Nft(
        @SerializedName("blockchain_id") val blockchainId: String,
        @SerializedName("created_at") val createdAt: String,
        val id: Long,
        val serial: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: two strings, then the Long
     * id, then serial.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(blockchainId)
            writeString(createdAt)
            writeLong(id)
            writeString(serial)
        }
    }

    companion object CREATOR : Parcelable.Creator<Nft> {
        override fun createFromParcel(parcel: Parcel): Nft {
            // The non-null assertions make a null string in the parcel throw instead of building
            // an Nft.
            return Nft(parcel.readString()!!,parcel.readString()!!,parcel.readLong(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Nft?> {
            return arrayOfNulls(size)
        }
    }
}
