/*
 * Holds a chat user that Gson fills from JSON and @Parcelize makes Parcelable, and it also
 * satisfies ChatItem: userId is id as text, name is fullName and avatar is smallAvatar.
 */
package tv.subs.android.model

import android.os.Parcelable
import items.ChatItem
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ChatUser(
    @SerializedName("id")
    val id: Long,
    @SerializedName("username")
    val username : String,
    @SerializedName("fullname")
    val fullName : String,
    @SerializedName("avatar_small")
    val smallAvatar : String
    ) : Parcelable,ChatItem {

        /**
         * The no-argument form sets id to 0 and every string to empty.
         */
        constructor() : this(0L, "", "", "")

        /**
         * For example, id 42 gives "42".
         */
        override val userId: String
            get() = id.toString()
        override val name: String
            get() = fullName
        override val avatar: String
            get() = smallAvatar

}
