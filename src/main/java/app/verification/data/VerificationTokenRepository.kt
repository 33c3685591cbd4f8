/*
 * Fetches a verification token and wraps its uuid in an ApiResult.
 */
package app.verification.data

import errors.ErrorInfo
import app.events.ApiResult
import tv.subs.android.service.api.VerificationRestService

class VerificationTokenRepository(
    private val userVerificationRestService: VerificationRestService
) : VerificationTokenSource {
    override suspend fun loadVerificationToken(): ApiResult<String> {
        return try {
            val token = userVerificationRestService.loadVerificationToken()
            // A null token makes !! throw, which the catch below returns as an Error.
            ApiResult.Success(token!!.uuid)
        } catch (e: Exception) {
            ApiResult.Error(ErrorInfo(e))
        }
    }
}
