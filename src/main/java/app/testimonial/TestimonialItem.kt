/*
 * A Parcelable testimonial holding a string-resource id for the quote, the author's name, a
 * verification flag, a placeholder drawable, an image URL and an optional video URL. Equality and
 * hashCode cover all six fields. writeToParcel writes them in a fixed order, and createFromParcel
 * reads them back in that same order. Like HeaderItem, it does not write the base type name.
 */
package app.testimonial

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * Describes a testimonial item
 */
class TestimonialItem(
    val testimonialId: Int,
    val name: String,
    private val verified: Boolean,
    @DrawableRes val offlineImageRes: Int,
    val imageUrl: String,
    val videoUrl: String? = null
) : TestimonialBaseItem(ItemType.TESTIMONIAL) {

    /**
     * Represents verification status of the user
     */
    val isVerified: Boolean
        get() = verified

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestimonialItem) return false
        if (testimonialId != other.testimonialId) return false
        if (name != other.name) return false
        if (verified != other.verified) return false
        if (offlineImageRes != other.offlineImageRes) return false
        if (imageUrl != other.imageUrl) return false
        if (videoUrl != other.videoUrl) return false
        return true
    }

    /** @suppress */
    override fun hashCode(): Int {
        var result = testimonialId
        result = 31 * result + name.hashCode()
        // The flag adds 1 or 0, and a null videoUrl adds 0, so items that are equal always hash to
        // the same value.
        result = 31 * result + (if (verified) 1 else 0)
        result = 31 * result + offlineImageRes
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    /** @suppress */
    override fun toString(): String {
        return "TestimonialItem(" +
                "testimonial=$testimonialId, " +
                "name=$name, " +
                "isVerified=$verified, " +
                "offlineImageRes=$offlineImageRes, " +
                "imageUrl=$imageUrl, " +
                "videoUrl=$videoUrl)"
    }

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(testimonialId)
        out.writeString(name)
        // The boolean is parcelled as an int, 1 for true and 0 for false, and read back as true
        // for any non-zero value.
        out.writeInt(if (verified) 1 else 0)
        out.writeInt(offlineImageRes)
        out.writeString(imageUrl)
        // Writing a null string is allowed, so a missing videoUrl comes back as null.
        out.writeString(videoUrl)
    }

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TestimonialItem> {
            override fun createFromParcel(parcel: Parcel): TestimonialItem {
                val testimonialId = parcel.readInt()
                val name = parcel.readString()
                val verified = parcel.readInt() != 0
                val offlineImageUrl = parcel.readInt()
                val imageUrl = parcel.readString()
                val videoUrl = parcel.readString()
                // The arguments follow the constructor order, which matches the write order.
                return TestimonialItem(testimonialId, name, verified, offlineImageUrl, imageUrl, videoUrl)
            }

            override fun newArray(size: Int): Array<out TestimonialItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
