/*
 * Translates Sticker.Alignment to and from its serializedName string when Gson reads or writes it.
 * Unmatched text on read becomes CENTER rather than an error.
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

internal class StickerAlignmentTypeDeserializer : JsonDeserializer<Sticker.Alignment>, JsonSerializer<Sticker.Alignment> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Sticker.Alignment {
        val jsonText = json.asString

        // The comparison is exact, including case. On a miss the result is CENTER and the original
        // text is dropped, so a later serialize writes CENTER's name instead.
        return Sticker.Alignment.values()
            .find {
                it.serializedName == jsonText
            } ?: Sticker.Alignment.CENTER
    }

    override fun serialize(src: Sticker.Alignment?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        return JsonPrimitive(src?.serializedName)
    }
}
