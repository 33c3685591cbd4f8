/*
 * Maps Media.Status to and from its JSON string by serializedName, falling back to Undefined
 * instead of failing when the status string is not recognised.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import app.ui.Logger as LogUtils
import tv.subs.android.model.Media

class MediaStatusDeserializer : JsonDeserializer<Media.Status>, JsonSerializer<Media.Status> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) =
        Media.Status.values().firstOrNull { it.serializedName == json.asString } ?: run {
            // Logs the unrecognised string before returning Undefined, so an unknown status still
            // parses but leaves a trace of the value that did not match.
            LogUtils.log( "Unknown Media status ${json.asString}")
            Media.Status.Undefined
        }

    /**
     * Writing Undefined emits its own serializedName, not the unknown string that was read.
     */
    override fun serialize(
        src: Media.Status?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(
        src?.serializedName
    )
}
