/*
 * Gson adapter for TimelineType: on read it picks the constant whose serializedName matches the
 * JSON text, and on write it emits that name. Text with no match becomes Unknown.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import tv.subs.android.model.dto.TimelineType

internal class TimelineTypeTypeDeserializer : JsonDeserializer<TimelineType>, JsonSerializer<TimelineType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TimelineType {
        val jsonText = json.asString

        // Compares the text exactly against every constant in declaration order, and the first
        // match wins.
        return TimelineType.values()
            .find {
                it.serializedName == jsonText
            } ?: TimelineType.Unknown
    }

    override fun serialize(src: TimelineType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // An input read as Unknown round-trips as Unknown's serializedName, not as the text that
        // was received.
        return JsonPrimitive(src?.serializedName)
    }
}
