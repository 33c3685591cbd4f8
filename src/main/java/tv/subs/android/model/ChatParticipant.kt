/*
 * Pairs a chat user with an optional lastReadMessage string from JSON; @Parcelize generates the
 * Parcelable code.
 */
package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ChatParticipant(
        @SerializedName("user")
        val user: ChatUser,
        @SerializedName("lastReadMessage")
        val lastReadMessage: String?
) : Parcelable
