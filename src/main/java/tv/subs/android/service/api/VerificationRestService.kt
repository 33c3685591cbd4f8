/*
 * Exposes one coroutine GET that fetches the verification token response.
 */
package tv.subs.android.service.api

import retrofit2.http.GET
import tv.subs.android.model.dto.VerificationResponseData

interface VerificationRestService {
    @GET("verification")
    suspend fun loadVerificationToken(): VerificationResponseData?
}
