/*
 * Contract for checking a QR code, returning a ViewState.
 */
package app.verification.data

import app.events.ViewState

interface QrVerificationSource {
    suspend fun verifyQRCode(qrCode: String): ViewState
}
