/*
 * A Parcelable list item holding two resource ids, one for a title image and one for description
 * text, compared by value. It writes the two ints in order, and its CREATOR reads them back in the
 * same order. The base class's type name is not written, so the parcel must be read with this
 * class's CREATOR.
 */
package app.testimonial

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a header item
 */
class HeaderItem(
    val title: Int,
    val description: Int
): TestimonialBaseItem(ItemType.HEADER) {

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false
        // Equality compares both ids, and hashCode mixes the same two fields, so equal items hash
        // alike.
        if (title != other.title) return false
        if (description != other.description) return false
        return true
    }

    /** @suppress */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + description
        return result
    }

    /** @suppress */
    override fun toString(): String {
        return "HeaderItem(title=$title, description=$description)"
    }

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(title)
        out.writeInt(description)
    }

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderItem> {
            override fun createFromParcel(parcel: Parcel): HeaderItem {
                // Reads must follow the write order: title first, then description.
                val title = parcel.readInt()
                val desc = parcel.readInt()
                return HeaderItem(title, desc)
            }

            override fun newArray(size: Int): Array<out HeaderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
