/*
 * Builds a request body that is either turned into JSON with Gson or passed between Android
 * components as a Parcelable. A Parcel is read by position, so writeToParcel and createFromParcel
 * must keep the same field order.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class TorraLioBody(
    val author: String,
    val avatarUrl: String,
    val coCreated: Boolean,
    val imageUrl: String,
    val lang: String,
    val platform: String = "android",
    val title: String,
    val units: Int? = null,
    val fullName: String? = null,
    val windowDuration: String? = null,
    val windowStart: String? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<TorraLioBody> {

        override fun createFromParcel(parcel: Parcel): TorraLioBody {
            // Reads fields in the same order writeToParcel writes them, and the non-null
            // assertions rely on that match.
            return TorraLioBody(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                // a zero flag marks a missing value; otherwise the value follows
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TorraLioBody?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gson's default settings leave out null properties such as an unset windowStart, but include
     * platform.
     */
    fun toJsonString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(author)
            writeString(avatarUrl)
            // A boolean is stored as an int here: 1 means true and 0 means false.
            writeInt(if(coCreated) 1 else 0)
            writeString(imageUrl)
            writeString(lang)
            writeString(platform)
            writeString(title)
            // For example, units = 5 writes 1 and then 5, while null writes only 0.
            if (units == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(units)
            }
            writeString(fullName)
            writeString(windowDuration)
            writeString(windowStart)
        }

    }
}
