/*
 * Converts CameraType to and from a JSON string by matching each constant's serializedName, so a
 * value written by serialize reads back to the same constant through deserialize.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tv.subs.android.model.CameraType

class CameraTypeDeserializer: JsonDeserializer<CameraType>, JsonSerializer<CameraType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = CameraType.values().firstOrNull {
        // Matching is exact and case-sensitive, and the first constant whose name equals the
        // string wins; a string that matches no constant throws JsonParseException.
        it.serializedName == json.asString
    } ?: throw JsonParseException("Element can't be null")

    /**
     * Writes only the constant's serializedName as a string primitive, never the enum's Kotlin
     * name.
     */
    override fun serialize(
        src: CameraType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
