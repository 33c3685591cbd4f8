/*
 * Maps PaymentMethod to and from its JSON string by serializedName; an unrecognised method reads
 * as null rather than throwing.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tv.subs.android.model.PaymentMethod

class PaymentMethodDeserializer : JsonDeserializer<PaymentMethod>, JsonSerializer<PaymentMethod> {

    /**
     * find gives null when no constant's serializedName equals the string, so the inferred return
     * type is nullable and the model field receives null for unknown methods.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = json.asString.let { method ->
        PaymentMethod.values().find { it.serializedName == method }
    }

    /**
     * Writes the serializedName, the same string deserialize compares against.
     */
    override fun serialize(
        src: PaymentMethod?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
