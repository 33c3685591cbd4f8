/*
 * Request body describing a chat attachment, sent as JSON through Gson and passed between Android
 * components as a Parcelable.
 */
package tv.subs.android.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import tv.subs.android.model.ChatAttachment

data class AttachmentBody(
    @SerializedName("type") val type: ChatAttachment.Type,
    @SerializedName("hash") val hash: String,
    @SerializedName("thumbnail_hash") val thumbnailHash: String? = null,
    @SerializedName("meta") val meta: AttachmentMetaBody? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentBody> = object : Parcelable.Creator<AttachmentBody> {
            // Reads fields in exactly the order writeToParcel writes them; the type is restored
            // from its enum name, and a nonzero flag means the meta fields follow.
            override fun createFromParcel(parcel: Parcel) = AttachmentBody(
                ChatAttachment.Type.valueOf(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { AttachmentMetaBody.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<AttachmentBody>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(hash)
        out.writeString(thumbnailHash)
        // A 0 or 1 marker tells the reader whether the meta fields come next, so a null meta takes
        // up a single int.
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
    }
}
