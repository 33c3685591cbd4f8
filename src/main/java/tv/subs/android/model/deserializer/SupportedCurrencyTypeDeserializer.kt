/*
 * Converts SupportedCurrency between enum constants and their serializedName strings for Gson. An
 * unrecognised currency string is read as EURO, so callers always get a concrete currency rather
 * than an exception.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import tv.subs.android.model.SupportedCurrency

internal class SupportedCurrencyTypeDeserializer : JsonDeserializer<SupportedCurrency>, JsonSerializer<SupportedCurrency> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SupportedCurrency {
        val jsonText = json.asString
        // Because of the EURO fallback, unknown input looks the same as real euro data after
        // parsing, and serialize then writes EURO's name.
        return SupportedCurrency.values()
            .find {
                it.serializedName == jsonText
            } ?: SupportedCurrency.EURO
    }

    override fun serialize(
        src: SupportedCurrency?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonPrimitive {
        return JsonPrimitive(src?.serializedName)
    }
}
