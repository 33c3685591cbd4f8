/*
 * Fetches the current user through UserProfileSource in viewModelScope and publishes its
 * statistics as an AudienceState, with the loading flag raised around the call.
 */
package audience

import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import app.viewmodel.ResultViewModel
import errors.ErrorInfo
import io.UserProfileSource
import kotlinx.coroutines.launch
import tv.subs.android.model.User

class AudienceViewModel(
    private val userDataUseCase: UserProfileSource
) : ResultViewModel<AudienceViewModel.AudienceState>() {

    sealed class AudienceState {
        class AudienceLoaded(val statistics: User.Statistics) : AudienceState()
        class AudienceError(val error: ErrorInfo) : AudienceState()
        object AudienceEmpty : AudienceState()
    }

    fun loadAudience() {
        setLoading(true)
        viewModelScope.launch {
            val result = userDataUseCase.getCurrentUser()
            // Loading is cleared before the result is published, so observers see the spinner stop
            // first.
            setLoading(false)
            // A success without statistics becomes AudienceEmpty rather than a loaded state; an
            // error carries its ErrorInfo to the screen.
            mutableResult.value = when (result) {
                is ApiResult.Success -> result.data.statistics
                    ?.let { AudienceState.AudienceLoaded(it) }
                    ?: AudienceState.AudienceEmpty
                is ApiResult.Error -> AudienceState.AudienceError(result.error)
            }
        }
    }
}
