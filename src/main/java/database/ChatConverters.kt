/*
 * Pairs of methods turn a column type into its stored form and back, sharing one Gson instance.
 * The from/to-named methods delegate to the ToString/FromString ones, so both names store the same
 * form. Most null inputs map to null. Participants, though, read back as an empty mutable list,
 * and a null sync status is stored as SYNCED. The private TypeToken subclasses keep the generic
 * list types Gson needs to rebuild lists.
 */
package database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import tv.subs.android.model.CameraType
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.ChatParticipant
import tv.subs.android.model.ChatUser
import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.room.entity.ChatMessage

/**
 * Room type converters: users, attachments, participants, stickers and id or tag lists are stored
 * as JSON text, enums by name, the sync status as its ordinal and dates as epoch milliseconds.
 */
class ChatConverters {

    private val gson = Gson()

    fun participantsToString(participants: List<ChatParticipant>?): String? =
        participants?.let { gson.toJson(it) }

    /**
     * A null column reads as a new empty mutable list, not as null.
     */
    fun participantsFromString(value: String?): MutableList<ChatParticipant> =
        value?.let { gson.fromJson<MutableList<ChatParticipant>>(it, ParticipantsToken().type) }
            ?: mutableListOf()

    fun userToString(user: ChatUser?): String? = user?.let { gson.toJson(it) }

    fun userFromString(value: String?): ChatUser? = value?.let { gson.fromJson(it, ChatUser::class.java) }

    fun attachmentToString(attachment: ChatAttachment?): String? = attachment?.let { gson.toJson(it) }

    fun attachmentFromString(value: String?): ChatAttachment? =
        value?.let { gson.fromJson(it, ChatAttachment::class.java) }

    /**
     * Stored by ordinal, so reordering the SyncStatus constants changes what existing rows mean.
     */
    fun syncStatusToInt(status: ChatMessage.SyncStatus?): Int =
        (status ?: ChatMessage.SyncStatus.SYNCED).ordinal

    /**
     * An out-of-range value, such as -1 or one past the last constant, reads as SYNCED.
     */
    fun syncStatusFromInt(value: Int): ChatMessage.SyncStatus =
        ChatMessage.SyncStatus.values().getOrElse(value) { ChatMessage.SyncStatus.SYNCED }

    /**
     * These aliases give the same stored form as the user, attachment and sync-status methods
     * above.
     */
    fun fromChatUser(user: ChatUser?): String? = userToString(user)

    fun toChatUser(value: String?): ChatUser? = userFromString(value)

    fun fromChatAttachment(attachment: ChatAttachment?): String? = attachmentToString(attachment)

    fun toChatAttachment(value: String?): ChatAttachment? = attachmentFromString(value)

    fun fromSyncStatus(status: ChatMessage.SyncStatus?): Int = syncStatusToInt(status)

    fun toSyncStatus(value: Int): ChatMessage.SyncStatus = syncStatusFromInt(value)

    fun dateToLong(date: Date): Long = date.time

    fun longToDate(value: Long): Date = Date(value)

    fun mediaTypeToString(type: Media.Type): String = type.name

    /**
     * valueOf throws for a stored name that is not a Media.Type constant; the same holds for the
     * orientation and camera type readers.
     */
    fun mediaTypeFromString(value: String): Media.Type = Media.Type.valueOf(value)

    fun orientationToString(orientation: Media.Orientation): String = orientation.name

    fun orientationFromString(value: String): Media.Orientation = Media.Orientation.valueOf(value)

    fun cameraTypeToString(cameraType: CameraType?): String? = cameraType?.name

    fun cameraTypeFromString(value: String?): CameraType? = value?.let { CameraType.valueOf(it) }

    fun tagsToString(tags: List<String>?): String? = tags?.let { gson.toJson(it) }

    fun tagsFromString(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, TagsToken().type) }

    fun idsToString(ids: List<Long>?): String? = ids?.let { gson.toJson(it) }

    fun idsFromString(value: String?): List<Long>? = value?.let { gson.fromJson<List<Long>>(it, IdsToken().type) }

    fun stickersToString(stickers: List<Sticker>): String = gson.toJson(stickers)

    /**
     * Gson yields null for the text null or for empty text, and that case reads as an empty list.
     */
    fun stickersFromString(value: String): List<Sticker> =
        gson.fromJson<List<Sticker>>(value, StickersToken().type) ?: emptyList()

    /**
     * Generic types are erased at runtime; subclassing TypeToken keeps the full List type for
     * Gson.
     */
    private class TagsToken : TypeToken<List<String>>()

    private class IdsToken : TypeToken<List<Long>>()

    private class StickersToken : TypeToken<List<Sticker>>()

    private class ParticipantsToken : TypeToken<MutableList<ChatParticipant>>()
}
