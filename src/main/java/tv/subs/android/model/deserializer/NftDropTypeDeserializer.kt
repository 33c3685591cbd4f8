/*
 * Maps NftDrop to and from its JSON string by serializedName, treating any unrecognised name as
 * FixedListing so that reading never fails on an unknown value.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tv.subs.android.model.NftDrop

class NftDropTypeDeserializer : JsonDeserializer<NftDrop>, JsonSerializer<NftDrop> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NftDrop {
        val name = json.asString
        // Falls back to FixedListing on no match, so an unknown name read and then written back
        // comes out as FixedListing's serializedName, not the original string.
        return NftDrop.values().find { it.serializedName == name } ?: NftDrop.FixedListing
    }

    override fun serialize(
        src: NftDrop?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
