/*
 * Converts SearchItem.Type to and from its serializedName string for Gson, reading in deserialize
 * and writing in serialize. Only User and Hashtag are recognised on read, and any other text
 * throws, where the other enum adapters here fall back to a default constant.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import tv.subs.android.model.SearchItem

internal class SearchResultTypeDeserializer : JsonDeserializer<SearchItem.Type>, JsonSerializer<SearchItem.Type> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SearchItem.Type {
        // The match is exact and case-sensitive against each serializedName. Unmatched text
        // reaches else, and the IllegalArgumentException naming that text propagates out of the
        // Gson read.
        return when (json.asString) {
            SearchItem.Type.User.serializedName -> SearchItem.Type.User
            SearchItem.Type.Hashtag.serializedName -> SearchItem.Type.Hashtag
            else -> throw IllegalArgumentException("Unknown Search item type ${json.asString}")
        }
    }

    /**
     * Writes the constant's serializedName, the same string the when branches match on read.
     */
    override fun serialize(src: SearchItem.Type?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        return JsonPrimitive(src?.serializedName)
    }
}
