/*
 * Holds optional message text and an optional attachment, which Gson maps to the keys message and
 * attachment. The parcel stores the text, then an int presence flag, and then the attachment's own
 * fields only when the flag is set.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatMessageBody(
    @SerializedName("message") val message: String? = null,
    @SerializedName("attachment") val attachment: AttachmentBody? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The flag must come before the attachment so that createFromParcel knows whether
        // attachment fields follow: 1 is followed by the attachment, while 0 stands alone.
        attachment?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageBody> {
        override fun createFromParcel(parcel: Parcel): ChatMessageBody {
            return ChatMessageBody(
                parcel.readString(),
                parcel.readInt().let {
                    // Any non-zero flag reads an attachment from the current parcel position, and
                    // 0 yields null, matching writeToParcel.
                    if (it == 0) null else AttachmentBody.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<ChatMessageBody?> {
            return arrayOfNulls(size)
        }
    }
}
