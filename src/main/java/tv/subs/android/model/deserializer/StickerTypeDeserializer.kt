/*
 * Reads and writes Sticker.Type as its serializedName string for Gson, and maps unmatched input to
 * None instead of throwing.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import tv.subs.android.model.Sticker

internal class StickerTypeDeserializer : JsonDeserializer<Sticker.Type>, JsonSerializer<Sticker.Type> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Sticker.Type {
        val jsonText = json.asString

        // None is both the fallback and an ordinary constant, so after reading, an unmatched
        // string and a genuine None cannot be told apart.
        return Sticker.Type.values()
            .find {
                it.serializedName == jsonText
            } ?: Sticker.Type.None
    }

    override fun serialize(src: Sticker.Type?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        return JsonPrimitive(src?.serializedName)
    }
}
