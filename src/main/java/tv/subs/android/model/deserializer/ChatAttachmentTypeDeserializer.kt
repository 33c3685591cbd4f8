/*
 * Maps ChatAttachment.Type to and from a JSON string through each constant's serializedName, so
 * serialize and deserialize use the same spelling.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tv.subs.android.model.ChatAttachment

class ChatAttachmentTypeDeserializer : JsonDeserializer<ChatAttachment.Type>, JsonSerializer<ChatAttachment.Type> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = ChatAttachment.Type.values().firstOrNull {
        // An unmatched string throws IllegalArgumentException naming the value, not Gson's
        // JsonParseException, so callers that catch only JsonParseException will not catch it.
        it.serializedName == json.asString
    } ?: throw IllegalArgumentException("Unknown Media type ${json.asString}")

    /**
     * Emits the serializedName string, the same value deserialize matches on.
     */
    override fun serialize(
        src: ChatAttachment.Type?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
