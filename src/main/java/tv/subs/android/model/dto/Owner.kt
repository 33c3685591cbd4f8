/*
 * Bundles an Nft, an optional Sale and a User, and parcels them in that order. A 0/1 flag goes
 * before the sale, and the reader must consume the same sequence.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import tv.subs.android.model.User

data class Owner(
    val nft: Nft,
    val sale:Sale?,
    val user: User
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        nft.writeToParcel(parcel, flags)
        // A present sale writes 1 and then its data, while an absent one writes a lone 0;
        // createFromParcel builds a Sale only when the flag is nonzero.
        sale?.let{
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Owner> {
        override fun createFromParcel(parcel: Parcel): Owner {
            return Owner(
                    Nft.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let{
                        when(it){
                            0->{
                                null
                            }
                            else->Sale.CREATOR.createFromParcel(parcel)
                        }
                    },
                    User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Owner?> {
            return arrayOfNulls(size)
        }
    }

}
