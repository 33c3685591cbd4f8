package database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.ChatParticipant
import tv.subs.android.model.ChatUser
import tv.subs.android.room.entity.ChatMessage

/**
 * Room type converters of the chat tables: users, attachments and participants are stored as JSON
 * text, the sync status as its ordinal.
 */
class ChatConverters {

    private val gson = Gson()

    fun participantsToString(participants: List<ChatParticipant>?): String? =
        participants?.let { gson.toJson(it) }

    fun participantsFromString(value: String?): MutableList<ChatParticipant> =
        value?.let { gson.fromJson<MutableList<ChatParticipant>>(it, ParticipantsToken().type) }
            ?: mutableListOf()

    fun userToString(user: ChatUser?): String? = user?.let { gson.toJson(it) }

    fun userFromString(value: String?): ChatUser? = value?.let { gson.fromJson(it, ChatUser::class.java) }

    fun attachmentToString(attachment: ChatAttachment?): String? = attachment?.let { gson.toJson(it) }

    fun attachmentFromString(value: String?): ChatAttachment? =
        value?.let { gson.fromJson(it, ChatAttachment::class.java) }

    fun syncStatusToInt(status: ChatMessage.SyncStatus?): Int =
        (status ?: ChatMessage.SyncStatus.SYNCED).ordinal

    fun syncStatusFromInt(value: Int): ChatMessage.SyncStatus =
        ChatMessage.SyncStatus.values().getOrElse(value) { ChatMessage.SyncStatus.SYNCED }

    fun fromChatUser(user: ChatUser?): String? = userToString(user)

    fun toChatUser(value: String?): ChatUser? = userFromString(value)

    fun fromChatAttachment(attachment: ChatAttachment?): String? = attachmentToString(attachment)

    fun toChatAttachment(value: String?): ChatAttachment? = attachmentFromString(value)

    fun fromSyncStatus(status: ChatMessage.SyncStatus?): Int = syncStatusToInt(status)

    fun toSyncStatus(value: Int): ChatMessage.SyncStatus = syncStatusFromInt(value)

    private class ParticipantsToken : TypeToken<MutableList<ChatParticipant>>()
}
