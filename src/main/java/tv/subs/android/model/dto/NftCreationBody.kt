/*
 * Carries unit count, royalties and whether they are split, price with an optional price increase,
 * currency, drop type, optional start and end times and co-creator shares. SerializedName maps the
 * multi-word properties to snake_case JSON keys for Gson. As a Parcelable, writeToParcel and
 * CREATOR must write and read the fields in exactly the same order, with booleans stored as 0/1
 * ints and the nullable price increase guarded by a flag int.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime
import tv.subs.android.model.NftDrop
import tv.subs.android.model.SupportedCurrency

data class NftCreationBody(
    val units:Int,
    val royalties:Int,
    @SerializedName("split_royalties")
    val splitRoyalties:Boolean,
    val price:Int,
    @SerializedName("price_increase")
    val priceIncrease:Int?,
    val currency:SupportedCurrency,
    val withdrawable:Boolean = false,
    @SerializedName("drop_type")
    val dropType:NftDrop,
    @SerializedName("start_at")
    val startAt: ZonedDateTime?,
    @SerializedName("end_at")
    val endAt: ZonedDateTime?,
    @SerializedName("co_creators")
    val coCreators: List<LorriRelShare>
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(units)
        parcel.writeInt(royalties)
        parcel.writeInt(if(splitRoyalties) 1 else 0)
        parcel.writeInt(price)
        // a present value is written as 1 followed by the value, an absent one as 0
        parcel.writeInt(priceIncrease?.let{
            // This call runs while the outer writeInt's argument is being evaluated, so the 1
            // lands before the value; for example, a priceIncrease of 5 writes 1 and then 5.
            parcel.writeInt(1)
            it
        } ?: 0)
        currency.writeToParcel(parcel, flags)
        parcel.writeInt(if(withdrawable) 1 else 0)
        dropType.writeToParcel(parcel,flags)
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(endAt)
        // The count goes first so the reader knows how many LorriRelShare entries follow; an empty
        // list writes only 0.
        parcel.writeInt(coCreators.size)
        coCreators.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android's
         * Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NftCreationBody> {
            override fun createFromParcel(parcel: Parcel): NftCreationBody {
                return NftCreationBody(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt().let { if(it == 0){null}else{parcel.readInt()}},
                        SupportedCurrency.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        NftDrop.CREATOR.createFromParcel(parcel),
                       (parcel.readSerializable() as ZonedDateTime?),
                        (parcel.readSerializable() as ZonedDateTime?),
                        parcel.readInt().let { count->
                            ArrayList<LorriRelShare>(count).apply {
                                for(i in 0 until count) {
                                    add(LorriRelShare.CREATOR.createFromParcel(parcel));
                                }
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<NftCreationBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
