/*
 * Converts User.Gender to and from its JSON string by comparing against each constant's
 * serializedName, with an explicit branch per constant rather than a scan of values().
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
import tv.subs.android.model.User.Gender

class GenderDeserializer : JsonDeserializer<User.Gender>, JsonSerializer<User.Gender> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = when (json.asString) {
        // Each branch is listed by hand, so a Gender constant with no branch here would reach the
        // else and throw IllegalArgumentException on read even though serialize can still write
        // it.
        Gender.Female.serializedName -> Gender.Female
        Gender.Male.serializedName -> Gender.Male
        Gender.Inter.serializedName -> Gender.Inter
        Gender.Trans.serializedName -> Gender.Trans
        Gender.Other.serializedName -> Gender.Other
        else -> throw IllegalArgumentException("Unknown Gender type ${json.asString}")
    }

    /**
     * Writes the serializedName, which is the string the when branches above compare against.
     */
    override fun serialize(
        src: Gender?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(src?.serializedName)
}
