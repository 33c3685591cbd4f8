/*
 * Pairs a Gson deserializer and serializer for Sticker.Font, keyed on each constant's
 * serializedName. Reading falls back to Classic on any unmatched string.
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

internal class StickerFontDeserializer : JsonDeserializer<Sticker.Font>, JsonSerializer<Sticker.Font> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Sticker.Font {
        val jsonText = json.asString

        // The first constant whose serializedName equals the text wins; if none does, Classic is
        // returned.
        return Sticker.Font.values()
            .find {
                it.serializedName == jsonText
            } ?: Sticker.Font.Classic
    }

    override fun serialize(src: Sticker.Font?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // Output is just the constant's serializedName as a JSON string.
        return JsonPrimitive(src?.serializedName)
    }
}
