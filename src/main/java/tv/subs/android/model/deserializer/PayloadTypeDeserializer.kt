/*
 * Converts NotificationHandler.AlertType to and from an uppercased string, resolving any null or
 * unmatched input to UNKNOWN rather than throwing.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale
import tv.subs.android.service.NotificationHandler

class PayloadTypeDeserializer : JsonDeserializer<NotificationHandler.AlertType> , JsonSerializer<NotificationHandler.AlertType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NotificationHandler.AlertType {
        // Uppercases with Locale.ROOT before comparing, so lowercase input matches only those
        // constants whose serializedName is already all uppercase.
        val type = json?.asString?.uppercase(Locale.ROOT)
        // A null element or null string leaves type null, and the guard then makes every
        // comparison false, so the result is UNKNOWN.
        return NotificationHandler.AlertType.values().find { type != null && it.serializedName == type } ?: NotificationHandler.AlertType.UNKNOWN
    }

    override fun serialize(src: NotificationHandler.AlertType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // Uppercases with the device's default locale, unlike the Locale.ROOT used when reading.
        return JsonPrimitive(src?.serializedName?.uppercase(Locale.getDefault()))
    }
}
