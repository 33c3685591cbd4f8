/*
 * Converts FileUploadRestService.UploadType to and from its serializedName string for Gson.
 * Reading accepts only USER_AVATAR, CHAT_ATTACHMENT and MEDIA and throws on anything else. Any
 * constant that must be readable needs its own branch in the when here.
 */
package tv.subs.android.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import tv.subs.android.service.api.FileUploadRestService

internal class UploadTypeDeserializer : JsonDeserializer<FileUploadRestService.UploadType>, JsonSerializer<FileUploadRestService.UploadType> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FileUploadRestService.UploadType {
        // Each branch compares the full text exactly. The else throws IllegalArgumentException
        // with the unmatched text, and that exception ends the surrounding Gson parse.
        return when (json.asString) {
            FileUploadRestService.UploadType.USER_AVATAR.serializedName -> FileUploadRestService.UploadType.USER_AVATAR
            FileUploadRestService.UploadType.CHAT_ATTACHMENT.serializedName -> FileUploadRestService.UploadType.CHAT_ATTACHMENT
            FileUploadRestService.UploadType.MEDIA.serializedName -> FileUploadRestService.UploadType.MEDIA
            else -> throw IllegalArgumentException("Unknown UploadType type ${json.asString}")
        }
    }

    override fun serialize(src: FileUploadRestService.UploadType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // Mirrors deserialize: the written name is exactly the string that the when branches match
        // on read.
        return JsonPrimitive(src?.serializedName)
    }
}
