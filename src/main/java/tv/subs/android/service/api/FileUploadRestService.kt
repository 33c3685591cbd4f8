package tv.subs.android.service.api

import retrofit2.http.Body
import retrofit2.http.POST

import n8.c_2

import tv.subs.android.model.UploadInitiation

interface FileUploadRestService {
    /**
     * The body is serialized by the converter registered on the Retrofit instance.
     */
    @POST("upload/initiate")
    suspend fun initiateUpload(@Body uploadBody: UploadInit): UploadInitiation

    data class UploadInit(
        @c_2("uploadType") val uploadType: UploadType,
        @c_2("additionalId") val additionalId: Long?,
        @c_2("filename") val filename: String
    )

    /**
     * Each constant carries its wire string, e.g. USER_AVATAR holds "user_avatar".
     */
    enum class UploadType(val serializedName: String) {
        MEDIA("media"),
        USER_AVATAR("user_avatar"),
        CHAT_ATTACHMENT("chat_attachment")
    }
}
