/*
 * Verifies a QR token through the injected source and publishes the outcome on result2.
 * verifyQrCode runs in viewModelScope. It sets loading around the suspend call and then maps the
 * returned ViewState to VerifyResult.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import errors.ErrorInfo
import kotlinx.coroutines.launch
import app.events.ViewState
import app.verification.data.QrVerificationSource
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent

class VerifyQrViewModel(private val verifyQRCodeUseCase: QrVerificationSource) : ResultViewModel<Any>() {
    sealed class VerifyResult {
        object Success : VerifyResult()
        class Failure(val error: ErrorInfo) : VerifyResult()
    }

    /**
     * Private mutable backing for result2, which exposes it only as read-only LiveData.
     */
    private val mutableResult2 = SingleLiveEvent<VerifyResult>()
    val result2: LiveData<VerifyResult>
        get() = mutableResult2

    fun verifyQrCode(token: String) {
        viewModelScope.launch {
            setLoading(true)

            val result = verifyQRCodeUseCase.verifyQRCode(token)

            // Loading is cleared before the result is assigned.
            setLoading(false)

            // ViewState.Failure becomes Failure carrying the same error, and ViewState.Idle counts
            // as Success.
            mutableResult2.value = when (result) {
                is ViewState.Failure -> {
                    VerifyResult.Failure(result.error)
                }
                is ViewState.Idle -> {
                    VerifyResult.Success
                }
            }
        }
    }
}
