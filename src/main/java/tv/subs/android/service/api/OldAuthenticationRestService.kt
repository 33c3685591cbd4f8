/*
 * Posts the QR token as the form field "token", and the Response wrapper exposes the HTTP status
 * to callers.
 */
package tv.subs.android.service.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OldAuthenticationRestService {
    @FormUrlEncoded
    @POST("auth/verify/qr")
    suspend fun verifyQRCode(
        @Field("token") token: String
    ): Response<Unit>
}
