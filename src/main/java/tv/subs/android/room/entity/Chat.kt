package tv.subs.android.room.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import tv.subs.android.model.ChatParticipant
import tv.subs.android.model.User

@Parcelize
data class Chat(
    @SerializedName("id")
    var id: Long,
    @SerializedName("unread")
    var unread: Long,
    @SerializedName("lastMessage")
    var lastMessage: ChatMessage?,
    @SerializedName("participants")
    var participants: MutableList<ChatParticipant>,
    @Transient
    var isTyping: Boolean = false,
    // Position of this chat in the chat list.
    var orderIndex: Int
) : Parcelable {
    constructor() : this(0L, 0L, null, mutableListOf(), false, 0)

    override fun equals(other: Any?): Boolean {
        // Only the id counts, so unread, participants and orderIndex can differ between equal
        // chats.
        return other != null && other is Chat && id == other.id
    }

    fun getAnotherUser(currentUser: User): ChatParticipant {
        // first throws NoSuchElementException when the list is empty or every participant has the
        // current user's id.
        return participants.first { it.user.id != currentUser.id }
    }
}
