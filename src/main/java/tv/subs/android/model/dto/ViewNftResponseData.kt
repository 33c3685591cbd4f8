/*
 * Holds the NFT detail payload that Gson fills from snake_case JSON keys, and carries it between
 * Android components through a hand-written Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. Each list is written as its size followed by
 * its elements, and the nullable drop is written as a 0/1 flag followed by its body. Two computed
 * properties derive values from the timeline and the drop.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime as DateTime
import kotlinx.parcelize.parcelableCreator
import tv.subs.android.model.NftDrop

data class ViewNftResponseData(
    @SerializedName("created_at")
    val createdAt: DateTime,
    val creators: List<Creator>,
    val drop: Drop?,
    val id: Long,
    val owners: List<Owner>,
    @SerializedName("owners_count")
    val ownersCount: Int,
    val royalties: Int,
    @SerializedName("split_royalties")
    val splitRoyalties: Boolean,
    val timeline: List<Timeline>,
    val units: Int,
    val withdrawable: Boolean,
    @SerializedName("total_sales")
    val totalSales: CurrencyAmount,
    @SerializedName("original_media")
    val originalMedia: String?,
) : Parcelable {
    /**
     * Counts the timeline events whose payload has a non-null tx; for example, 5 events of which 3
     * carry a tx give 3.
     */
    val totalTreesPlanted
        get() = timeline.filter { it.payload.tx != null }.size

    /**
     * True only when a drop exists, its type is OpenWindow and its endAt is later than the current
     * time, which is read again on each access.
     */
    val isSaleWindowActive: Boolean
        get() = drop?.type == NftDrop.OpenWindow && drop.endAt > DateTime.now()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The date is stored with Java serialization, and the reader casts readSerializable back
        // to it.
        parcel.writeSerializable(createdAt)
        parcel.writeInt(creators.size)
        for (creator in creators) {
            creator.writeToParcel(parcel, flags)
        }
        // Writes 0 for no drop, or 1 followed by the drop's fields; the reader tests for 0.
        if (drop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            drop.writeToParcel(parcel, flags)
        }
        parcel.writeLong(id)
        parcel.writeInt(owners.size)
        for (owner in owners) {
            owner.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ownersCount)
        parcel.writeInt(royalties)
        // Booleans are stored as 1/0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (splitRoyalties) 1 else 0)
        parcel.writeInt(timeline.size)
        for (event in timeline) {
            event.writeToParcel(parcel, flags)
        }
        parcel.writeInt(units)
        parcel.writeInt(if (withdrawable) 1 else 0)
        totalSales.writeToParcel(parcel, flags)
        parcel.writeString(originalMedia)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewNftResponseData> = object : Parcelable.Creator<ViewNftResponseData> {
            override fun createFromParcel(parcel: Parcel): ViewNftResponseData {
                // The arguments are read in the same order they were written; moving any read or
                // write shifts every later field.
                return ViewNftResponseData(
                    parcel.readSerializable() as DateTime,
                    mutableListOf<Creator>().apply {
                        // Reads the element count first; a count of zero leaves the list empty.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<Creator>().createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<Drop>().createFromParcel(parcel),
                    parcel.readLong(),
                    mutableListOf<Owner>().apply {
                        repeat(parcel.readInt()) {
                            add(Owner.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    mutableListOf<Timeline>().apply {
                        repeat(parcel.readInt()) {
                            add(Timeline.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcelableCreator<CurrencyAmount>().createFromParcel(parcel),
                    parcel.readString(),
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ViewNftResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
