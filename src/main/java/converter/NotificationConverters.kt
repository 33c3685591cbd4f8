package converter

import com.google.gson.Gson
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import tv.subs.android.room.entity.Notification

/**
 * Room type converters for Notification rows: title, subtitle, sender and attachment are stored as
 * JSON text and the creation time as epoch milliseconds, read back in the device's zone.
 */
class NotificationConverters {

    private val gson = Gson()

    fun fromDateTime(dateTime: ZonedDateTime): Long = dateTime.toInstant().toEpochMilli()

    fun toDateTime(value: Long): ZonedDateTime =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneId.systemDefault())

    fun fromData(data: Notification.Data?): String? = data?.let { gson.toJson(it) }

    fun toData(value: String?): Notification.Data? =
        value?.let { gson.fromJson(it, Notification.Data::class.java) }

    fun fromSender(sender: Notification.Sender?): String? = sender?.let { gson.toJson(it) }

    fun toSender(value: String?): Notification.Sender? =
        value?.let { gson.fromJson(it, Notification.Sender::class.java) }

    fun fromAttachment(attachment: Notification.Attachment?): String? = attachment?.let { gson.toJson(it) }

    fun toAttachment(value: String?): Notification.Attachment? =
        value?.let { gson.fromJson(it, Notification.Attachment::class.java) }
}
