/*
 * Converts Media.Type to and from a JSON string by matching each constant's serializedName; unlike
 * status or orientation, an unknown type stops parsing.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tv.subs.android.model.Media

class MediaTypeDeserializer : JsonDeserializer<Media.Type>, JsonSerializer<Media.Type> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = Media.Type.values().firstOrNull {
        // No constant matching throws IllegalArgumentException with the value in the message,
        // which propagates out of Gson rather than being wrapped as JsonParseException.
        it.serializedName == json.asString
    } ?: throw IllegalArgumentException("Unknown Media type ${json.asString}")

    override fun serialize(
        src: Media.Type?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
