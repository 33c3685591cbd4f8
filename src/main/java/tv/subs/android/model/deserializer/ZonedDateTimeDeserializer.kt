/*
 * Bridges threeten ZonedDateTime and ISO text for Gson. It relies on helpers from app.ui for the
 * formatter, the zone conversion and the string output. Read values are moved to the system zone,
 * and written values come from toIsoString.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.threeten.bp.ZonedDateTime as DateTime

import app.ui.ISO_DATETIME_FORMATTER
import app.ui.toIsoString
import app.ui.toSystemZone

internal class ZonedDateTimeDeserializer : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    // Parses the ISO text and moves the result into the system zone
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateTime? {
        // DateTime.parse throws DateTimeParseException when the text does not fit
        // ISO_DATETIME_FORMATTER. Nothing here catches it, so the exception leaves the Gson read.
        return json?.asString.orEmpty()
            .let {
                DateTime.parse(it, ISO_DATETIME_FORMATTER)
            }?.let {
                it.toSystemZone()
            }
    }

    public override fun serialize(src: DateTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // src is declared non-null. The text comes only from toIsoString, so for a round trip that
        // format has to stay parseable by ISO_DATETIME_FORMATTER.
        return JsonPrimitive(src.toIsoString())
    }
}
