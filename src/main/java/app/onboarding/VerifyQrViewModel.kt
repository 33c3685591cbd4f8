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

    private val mutableResult = SingleLiveEvent<VerifyResult>()
    val result: LiveData<VerifyResult>
        get() = mutableResult

    fun verifyQrCode(token: String) {
        viewModelScope.launch {
            loading = true

            val result = verifyQRCodeUseCase.verifyQRCode(token)

            // Cleared before the result is published, so observers see loading false when the
            // result arrives.
            loading = false

            // Idle from the source counts as success. Only Failure carries an error.
            mutableResult.value = when (result) {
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
