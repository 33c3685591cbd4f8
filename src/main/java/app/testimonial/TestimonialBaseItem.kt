/*
 * A Parcelable base for the items shown by TestimonialFragment, tagged with an ItemType. On its
 * own it parcels only the type's name and restores it with valueOf. Subclasses override
 * writeToParcel and provide their own CREATOR.
 */
package app.testimonial

import android.os.Parcel
import android.os.Parcelable

/**
 * Base class for testimonial items.
 */
open class TestimonialBaseItem(
    private val type: ItemType
) : Parcelable {

    /**
     * Item types
     */
    enum class ItemType {
        HEADER,
        TESTIMONIAL
    }

    /** @suppress */
    override fun describeContents(): Int {
        return 0
    }

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
    }

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TestimonialBaseItem> {
            override fun createFromParcel(parcel: Parcel): TestimonialBaseItem {
                // A name that does not match an ItemType constant makes valueOf throw.
                val type = ItemType.valueOf(parcel.readString())
                return TestimonialBaseItem(type)
            }

            override fun newArray(size: Int): Array<out TestimonialBaseItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
