/*
 * Defines a chat message that Gson maps from JSON and that can be passed as a Parcelable. It
 * implements MessageItem by parsing its date string into a Date. compareTo sorts messages by that
 * creation time. equals and hashCode cover every property, including the local syncStatus.
 * updateWithMessage applies server edits to an existing instance in place.
 */
package tv.subs.android.room.entity

import android.os.Parcelable
import chat.MessageItem
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.ChatUser
import java.util.Date

@Parcelize
data class ChatMessage(
    @SerializedName("id")
    var id: Long,
    @SerializedName("chat")
    var chatId: Long,
    @SerializedName("message")
    var message: String?,
    @SerializedName("deleted")
    var deleted: Boolean,
    @SerializedName("date")
    var date: String,
    @SerializedName("user")
    var currentUser: ChatUser,
    @SerializedName("attachment")
    var attachment: ChatAttachment?,
    var syncStatus: SyncStatus? = SyncStatus.SYNCED
) : Parcelable, MessageItem, Comparable<ChatMessage> {

    /**
     * The date string must be a full zoned ISO-8601 timestamp with an offset or zone.
     * ZonedDateTime.parse throws on any other format. Parsing happens on every call, including
     * each comparison in compareTo.
     */
    override fun getCreatedAt(): Date = DateTimeUtils.toDate(ZonedDateTime.parse(date).toInstant())!!

    override fun getMessageId(): String = id.toString()

    override fun getText(): String? = message

    override fun getUser(): ChatUser = currentUser

    /**
     * Only the content fields are copied. The id, chatId, date, user and syncStatus of this
     * instance are kept.
     */
    fun updateWithMessage(updateMessage: ChatMessage) {
        this.message = updateMessage.message
        attachment = updateMessage.attachment
        deleted = updateMessage.deleted
    }

    enum class SyncStatus {
        SYNCED,
        NEEDS_DELETE,
    }

    /**
     * Messages created at the same instant compare as 0 even when equals returns false. A sorted
     * set would therefore keep only one of them.
     */
    override fun compareTo(other: ChatMessage): Int {
        return createdAt.compareTo(other.createdAt)
    }

    /**
     * Messages with the same id but a different text, deletion flag or syncStatus are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage) return false

        if (id != other.id) return false
        if (chatId != other.chatId) return false
        if (message != other.message) return false
        if (deleted != other.deleted) return false
        if (date != other.date) return false
        if (currentUser != other.currentUser) return false
        if (attachment != other.attachment) return false
        return syncStatus == other.syncStatus
    }

    /**
     * Uses the same properties as equals, with a multiplier of 31. Null values contribute 0, and
     * deleted contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + currentUser.hashCode()
        result = 31 * result + (attachment?.hashCode() ?: 0)
        result = 31 * result + (syncStatus?.hashCode() ?: 0)
        return result
    }
}
