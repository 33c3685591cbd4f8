/*
 * Starts an upload by posting an UploadInit as the JSON body and returns the server's
 * UploadInitiation.
 */
package tv.subs.android.service.api

import retrofit2.http.Body
import retrofit2.http.POST

import com.google.gson.annotations.SerializedName

import tv.subs.android.model.UploadInitiation

interface FileUploadRestService {
    @POST("upload/initiate")
    suspend fun initiateUpload(@Body uploadBody: UploadInit): UploadInitiation

    /**
     * This is the JSON request body for initiateUpload. additionalId may be null, and with Gson's
     * default settings a null field is left out of the JSON.
     */
    data class UploadInit(
        @SerializedName("uploadType") val uploadType: UploadType,
        @SerializedName("additionalId") val additionalId: Long?,
        @SerializedName("filename") val filename: String
    )

    enum class UploadType(val serializedName: String) {
        MEDIA("media"),
        USER_AVATAR("user_avatar"),
        CHAT_ATTACHMENT("chat_attachment")
    }
}
