/*
 * Loads a verification token on request, switching the inherited loading flag on and off around
 * the call. It then publishes Success with the token or Failure with the error.
 */
package app.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import errors.ErrorInfo
import app.events.ApiResult
import app.verification.data.VerificationTokenSource
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch

class VerificationViewModel(private val verificationTokenUseCase: VerificationTokenSource) : ResultViewModel<Any>() {
    sealed class UiState {
        class Success(val token: String) : UiState()
        class Failure(val error: ErrorInfo) : UiState()
    }

    /**
     * Observers receive the outcome through the read-only uiState view.
     */
    private val _uiState = SingleLiveEvent<UiState>()

    val uiState: LiveData<UiState>
        get() = _uiState

    fun loadVerificationToken() {
        viewModelScope.launch {
            setLoading(true)
            val result = verificationTokenUseCase.loadVerificationToken()
            // Loading is cleared before the result is posted, so the fragment closes its progress
            // dialog before it reacts to Success or Failure.
            setLoading(false)
            when (result) {
                is ApiResult.Error ->
                    _uiState.value =
                        UiState.Failure(result.error)
                is ApiResult.Success ->
                    _uiState.value = UiState.Success(result.data)
            }
        }
    }
}
