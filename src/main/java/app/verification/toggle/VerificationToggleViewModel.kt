/*
 * Turns switch taps into verification requests that subclasses define, publishing the resulting
 * toggle state, a loading flag and one-off events. Unverified users get their tap reverted and a
 * NotVerified event instead of a request.
 */
package app.verification.toggle

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import errors.ErrorInfo
import app.events.ViewState
import services.UserProviderService
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import tv.subs.android.model.User

abstract class VerificationToggleViewModel(
    private val userProviderService: UserProviderService
) : ResultViewModel<ToggleState>() {

    private val _events = SingleLiveEvent<VerificationEvent>()
    val eventsLiveData: LiveData<VerificationEvent> = _events

    protected abstract fun isUserVerified(user: User?): Boolean

    protected abstract suspend fun requestVerification(isToggled: Boolean): ViewState

    fun onToggle(isToggled: Boolean) {
        val user = userProviderService.user
        // Only an explicit false blocks the request; a null user gives null != false, which counts
        // as verified.
        val isVerified = user?.isVerified != false
        when (isVerified) {
            true -> {
                viewModelScope.launch {
                    setLoading(true)
                    val result = requestVerification(isToggled)
                    // On Idle the switch is re-read from the user through isUserVerified rather
                    // than trusting the tapped value; other states change nothing.
                    when (result) {
                        // Request failed. Reset state to previous value
                        is ViewState.Failure -> handleError(!isToggled, result.error)
                        is ViewState.Idle -> refreshToggleFromUser()
                        else -> Unit
                    }
                    setLoading(false)
                }
            }
            false -> {
                handleNotVerified(isToggled)
            }
        }
    }

    private fun handleError(isToggled: Boolean, error: ErrorInfo) {
        mutableResult.value = ToggleState(isToggled)
        _events.value = VerificationEvent.Error(error.errorRes)
    }

    private fun handleNotVerified(isToggled: Boolean) {
        // The tap already flipped the switch, so posting the opposite value puts it back, e.g. a
        // tap to true republishes false.
        mutableResult.value = ToggleState(!isToggled)
        _events.value = VerificationEvent.NotVerified
    }

    private fun refreshToggleFromUser() {
        val user = userProviderService.user
        mutableResult.value = ToggleState(isUserVerified(user))
    }
}
