/*
 * Turns a Google ID token into a connected account and reports the outcome once. connectAccount
 * runs the connector call in the view model's coroutine scope and sets the inherited loading flag
 * around it. It then maps the returned ViewState to a ConnectResult and posts it to a single-fire
 * LiveData, which observers read through getResults.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.events.ViewState
import app.verification.data.GoogleAccountConnector
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import errors.ErrorInfo

class ConnectAccountViewModel(
    private val connectAccountUseCase: GoogleAccountConnector
) : ResultViewModel<Any?>() {

    private val results = SingleLiveEvent<ConnectResult>()

    fun connectAccount(token: String) {
        viewModelScope.launch {
            setLoading(true)

            val connectState = connectAccountUseCase.connectWithGoogle(token)

            setLoading(false)

            // There is no else branch, so Idle and Failure must be the only ViewState cases the
            // compiler sees; Idle counts as success.
            val result = when (connectState) {
                is ViewState.Idle -> {
                    ConnectResult.ConnectSuccess
                }
                is ViewState.Failure -> {
                    ConnectResult.ConnectFailure(connectState.error)
                }
            }
            this@ConnectAccountViewModel.results.value = result
        }
    }

    fun getResults(): LiveData<ConnectResult> {
        return results
    }

    sealed class ConnectResult {
        object ConnectSuccess : ConnectResult()
        class ConnectFailure(val error: ErrorInfo) : ConnectResult()
    }
}
