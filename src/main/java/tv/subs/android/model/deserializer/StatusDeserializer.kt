/*
 * Maps User.Status to and from its serializedName string for Gson. Reading never fails on
 * unrecognised text: it scans every constant and falls back to Unknown.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import tv.subs.android.model.User

internal class StatusDeserializer : JsonDeserializer<User.Status>, JsonSerializer<User.Status> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): User.Status {
        val jsonText = json.asString

        // Searches values() in declaration order, so if two constants shared a serializedName,
        // find would return the first one.
        return User.Status.values()
            .find {
                it.serializedName == jsonText
            } ?: User.Status.Unknown
    }

    override fun serialize(
        src: User.Status?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonPrimitive {
        // Writes serializedName only, so text that was read as Unknown is written back as
        // Unknown's name, not as the original text.
        return JsonPrimitive(src?.serializedName)
    }
}
