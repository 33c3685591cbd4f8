package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import n8.c_2

@Parcelize
data class ChatParticipant(
        @c_2("user")
        val user: ChatUser,
        @c_2("lastReadMessage")
        val lastReadMessage: String?
) : Parcelable
