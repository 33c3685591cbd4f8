/*
 * Sends a Google ID token as the id_token form field, and the raw Response lets callers check the
 * HTTP status.
 */
package tv.subs.android.service.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ConnectAccountRestService {

    @FormUrlEncoded
    @POST("connect/google")
    suspend fun connectWithGoogle(
        @Field("id_token") idToken: String,
    ): Response<Unit>

}
