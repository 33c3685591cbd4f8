/*
 * Loads the wallet screen: loadWallet fetches shares and the current user concurrently, waits for
 * both, then publishes one WalletState through the inherited mutableResult. Shares decide the
 * outcome: an empty list or a not-found error gives WalletEmpty, other share errors give
 * WalletError, and a user error shows only when shares did not fail.
 */
package app.snackbar

import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import io.UserProfileSource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.subs.android.model.Share
import tv.subs.android.service.EventTracker
import tv.subs.android.service.EventTracker.AnalyticsEvent2 as AnalyticsEvent
import app.viewmodel.ResultViewModel
import errors.ErrorInfo

class WalletViewModel(
    private val userDataUseCase: UserProfileSource,
    private val analyticsService: EventTracker
) : ResultViewModel<WalletViewModel.WalletState>() {

    sealed class WalletState {
        class WalletLoaded(val shares: List<Share>, val link: String) : WalletState()
        class WalletError(val error: ErrorInfo) : WalletState()
        object WalletEmpty : WalletState()
    }

    fun trackEvent(event: AnalyticsEvent) {
        analyticsService.trackEvent(event)
    }

    fun loadWallet() {
        setLoading(true)
        viewModelScope.launch {
            // Shares and user are requested in parallel
            val shares = async { userDataUseCase.getShares() }
            val user = async { userDataUseCase.getCurrentUser() }

            val apiResultSharesResult = shares.await()
            val apiResultUserResult = user.await()

            // Loading is cleared before any state is published, on success and error paths alike.
            setLoading(false)

            // Loaded state needs both calls to succeed; if both fail, the shares branch runs
            // first, so only the share error is shown.
            if (apiResultSharesResult is ApiResult.Success && apiResultUserResult is ApiResult.Success) {

                if (apiResultSharesResult.data.isEmpty())
                    mutableResult.value = WalletState.WalletEmpty
                else
                    mutableResult.value = WalletState.WalletLoaded(apiResultSharesResult.data, apiResultUserResult.data.referralLink)

            } else if (apiResultSharesResult is ApiResult.Error) {
                // A not-found shares response counts as an empty wallet rather than an error.
                if (apiResultSharesResult.error.isNotFound())
                    mutableResult.value = WalletState.WalletEmpty
                else
                    showError(apiResultSharesResult.error)
            } else if (apiResultUserResult is ApiResult.Error) {
                showError(apiResultUserResult.error)
            }
        }
        // Runs right after the coroutine is launched, before either request finishes, so the open
        // event is tracked whatever the result.
        trackEvent(AnalyticsEvent.PROFILE_WALLET_OPEN)
    }

    private fun showError(error: ErrorInfo) {
        mutableResult.value = WalletState.WalletError(error)
    }
}
