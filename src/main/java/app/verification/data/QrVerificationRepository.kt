/*
 * Sends a scanned QR code to the authentication service and maps the response to Idle or a Failure
 * view state.
 */
package app.verification.data

import errors.ErrorInfo
import app.events.ViewState
import exception.ApiException2 as ApiException
import tv.subs.android.R
import tv.subs.android.service.api.OldAuthenticationRestService

class QrVerificationRepository(
    private val oldAuthenticationRestService: OldAuthenticationRestService
) : QrVerificationSource {
    override suspend fun verifyQRCode(qrCode: String): ViewState {
        return try {
            val response = oldAuthenticationRestService.verifyQRCode(qrCode)
            if (response.isSuccessful) ViewState.Idle else throw ApiException(response)
        } catch (e: ApiException) {
            ViewState.Failure(ErrorInfo(e, R.string.error_message_verification_failed))
        } catch (e: Exception) {
            ViewState.Failure(ErrorInfo(e))
        }
    }
}
