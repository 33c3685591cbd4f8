package tv.subs.android.model

import android.os.Parcelable
import ec.ChatItem
import kotlinx.parcelize.Parcelize
import n8.c_2

@Parcelize
data class ChatUser(
    @c_2("id")
    val id: Long,
    @c_2("username")
    val username : String,
    @c_2("fullname")
    val fullName : String,
    @c_2("avatar_small")
    val smallAvatar : String
    ) : Parcelable,ChatItem {

        constructor() : this(0L, "", "", "")

        /**
         * ChatItem takes the id as a string, e.g. 42L becomes "42".
         */
        override val userId: String
            get() = id.toString()
        override val name: String
            get() = fullName
        override val avatar: String
            get() = smallAvatar

}
