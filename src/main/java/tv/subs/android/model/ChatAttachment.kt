/*
 * Describes a chat attachment that Gson fills from JSON and that is made Parcelable by
 * hand-written code. writeToParcel and CREATOR.createFromParcel must handle fields in the same
 * order: three ids, a presence flag then the Type constant name, the url, and a presence flag then
 * the nested Meta. Meta's own writer and creator follow the same lockstep rule.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatAttachment(
        @SerializedName("post")
        val postId: Long,
        @SerializedName("user")
        val userId: Long,
        @SerializedName("media")
        val mediaId: Long,
        @SerializedName("fileType")
        val type: Type? = null,
        @SerializedName("fileUrl")
        val url: String? = null,
        @SerializedName("meta")
        val meta: Meta? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        parcel.writeLong(userId)
        parcel.writeLong(mediaId)
        // A 0 or 1 flag comes before the optional type so the reader knows whether a string
        // follows; a null type writes only 0.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constant name, such as ImageGif, is written rather than serializedName because
            // the reader resolves it with enumValueOf.
            parcel.writeString(type.name)
        }
        parcel.writeString(url)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Meta's fields go inline into this same parcel, straight after the flag, rather than
            // as a separate Parcelable entry.
            meta.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatAttachment> {
        override fun createFromParcel(parcel: Parcel): ChatAttachment {
            val postId = parcel.readLong()
            val userId = parcel.readLong()
            val mediaId = parcel.readLong()
            var type: Type? = null
            val hasType = parcel.readInt() != 0
            if (hasType) {
                // enumValueOf throws if the string matches no constant name.
                type = enumValueOf<Type>(parcel.readString()!!)
            }
            val url = parcel.readString()
            var meta: Meta? = null
            val hasMeta = parcel.readInt() != 0
            if (hasMeta) {
                // This reads Meta's fields from the current parcel position, so it must run
                // exactly where writeToParcel placed them.
                meta = Meta.CREATOR.createFromParcel(parcel)
            }
            return ChatAttachment(postId, userId, mediaId, type, url, meta)
        }

        override fun newArray(size: Int): Array<ChatAttachment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * serializedName holds a lowercase form, such as imageGif for ImageGif; the parcel code uses
     * name instead.
     */
    enum class Type(val serializedName:String) {
        Audio("audio"),
        Post("post"),
        Story("story"),
        User("user"),
        Gif("gif"),
        Image("image"),
        Video("video"),
        ImageGif("imageGif");
    }

    data class Meta(
            @SerializedName("duration")
            val duration: Int? = null,
            @SerializedName("thumbnail")
            val thumbnail: String? = null,
            @SerializedName("fullName")
            val fullName: String? = null,
            @SerializedName("userName")
            val userName: String? = null,
            @SerializedName("width")
            val width: Int? = null,
            @SerializedName("height")
            val height: Int? = null,
            @SerializedName("title")
            val title: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeValue keeps a null for the optional Ints, and readValue in createFromParcel
            // gives it back as Int?.
            parcel.writeValue(duration)
            parcel.writeString(thumbnail)
            parcel.writeString(fullName)
            parcel.writeString(userName)
            parcel.writeValue(width)
            parcel.writeValue(height)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // Arguments are read in the order writeToParcel wrote them; because four of the
                // fields are strings, swapping two reads would silently mix up their values.
                return Meta(
                        parcel.readValue(Int::class.java.classLoader) as Int?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readValue(Int::class.java.classLoader) as Int?,
                        parcel.readValue(Int::class.java.classLoader) as Int?,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
