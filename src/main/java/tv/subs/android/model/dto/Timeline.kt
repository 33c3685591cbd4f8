/*
 * A timeline entry: a type plus a payload whose optional fields depend on the event. Both parcel
 * by hand. Timeline writes the type name and then the payload inline, and its CREATOR reads them
 * back in that order through Payload.CREATOR. Payload writes each nullable user behind a marker
 * and hands it to User's own parcel code.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime as DateTime
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.User

data class Timeline(
    @SerializedName("type")
    val type: TimelineType,
    @SerializedName("payload")
    val payload: Payload
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The payload goes in inline rather than as a nested parcelable, so no class name is written
     * and the reader must call Payload.CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        payload.writeToParcel(parcel, flags)
    }

    data class Payload(
        @SerializedName("id")
        val id: Long,
        @SerializedName("tx")
        val tx: String? = null,
        @SerializedName("sender")
        val sender: User? = null,
        @SerializedName("recipient")
        val recipient: User? = null,
        @SerializedName("user")
        val user: User? = null,
        @SerializedName("amountPaid")
        val amountPaid: Long? = null,
        @SerializedName("currency")
        val currency: SupportedCurrency? = null,
        @SerializedName("units")
        val units: Int? = null,
        @SerializedName("createdAt")
        val createdAt: DateTime
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(tx)
            // Three users, in sender, recipient, user order. Each is a marker int followed, when
            // present, by the full User parcel.
            writeUser(parcel, sender, flags)
            writeUser(parcel, recipient, flags)
            writeUser(parcel, user, flags)
            // writeValue tags the value with its type, so null and a number are told apart on
            // reading.
            parcel.writeValue(amountPaid)
            // Currency is written by constant name, or as null.
            parcel.writeString(currency?.name)
            parcel.writeValue(units)
            // createdAt is non-null, so the read side casts without a null check.
            parcel.writeSerializable(createdAt)
        }

        private fun writeUser(parcel: Parcel, user: User?, flags: Int) {
            if (user == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                user.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
                override fun createFromParcel(parcel: Parcel): Payload {
                    // Arguments are evaluated left to right, which keeps the reads in write order.
                    return Payload(
                        parcel.readLong(),
                        parcel.readString(),
                        readUser(parcel),
                        readUser(parcel),
                        readUser(parcel),
                        parcel.readValue(Long::class.java.classLoader) as Long?,
                        parcel.readString()?.let { SupportedCurrency.valueOf(it) },
                        parcel.readValue(Int::class.java.classLoader) as Int?,
                        parcel.readSerializable() as DateTime
                    )
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * A zero marker means no user. Otherwise User.CREATOR consumes exactly the fields
             * User.writeToParcel wrote, leaving the parcel at the next field.
             */
            private fun readUser(parcel: Parcel): User? =
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timeline> = object : Parcelable.Creator<Timeline> {
            // valueOf throws when the stored type name matches no constant.
            override fun createFromParcel(parcel: Parcel): Timeline {
                return Timeline(
                    TimelineType.valueOf(parcel.readString()!!),
                    Payload.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Timeline?> {
                return arrayOfNulls(size)
            }
        }
    }
}
