/*
 * Maps Media.Orientation to and from its JSON string by serializedName, and declares the type
 * nullable so an unrecognised orientation reads as null instead of failing.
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

class MediaOrientationDeserializer : JsonDeserializer<Media.Orientation?>, JsonSerializer<Media.Orientation?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = Media.Orientation.values().find {
        // find returns null when no constant matches, so the containing model gets a null
        // orientation and parsing continues.
        it.serializedName == json.asString
    }

    override fun serialize(
        src: Media.Orientation?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
