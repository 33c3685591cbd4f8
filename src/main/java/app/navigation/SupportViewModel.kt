/*
 * Starts background work on creation. It may load support users into users, fetches profile
 * config, and keeps analytics and Instabug identified with the current user. Coroutines run in
 * viewModelScope, while the RxJava user subscription is held in disposables, which onCleared
 * clears.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.instabug.library.Instabug
import app.config.aws.ProfileConfigFetcher
import app.config.aws.UserIdentifier
import app.discovery.SupportUserSource
import app.discovery.JalmeVoSuggestions
import app.events.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import services.UserProviderService
import tv.subs.android.model.User
import app.ui.Logger
import app.ui.addToComposite
import app.ui.asV2Observable
import app.viewmodel.SingleLiveEvent

class SupportViewModel(
    loadSupportUsersUseCase: SupportUserSource,
    interactedWithJalmeVoUseCase: JalmeVoSuggestions,
    initialiseTrackingUseCase: ProfileConfigFetcher,
    updateAnalyticsWithLatestUserUseCase: UserIdentifier,
    userProviderService: UserProviderService
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val mutableUsers = SingleLiveEvent<List<User>>()

    val users: LiveData<List<User>> = mutableUsers

    init {
        // Users load only when canLoadMore allows it, and an Error result leaves users unset.
        if (interactedWithJalmeVoUseCase.canLoadMore()) {
            viewModelScope.launch {
                val result = loadSupportUsersUseCase.loadLatestUsers()
                when (result) {
                    is ApiResult.Success -> mutableUsers.value = result.data
                    is ApiResult.Error -> Unit
                }
            }
        }

        // The config fetch runs in its own coroutine, independent of the user load.
        viewModelScope.launch {
            initialiseTrackingUseCase.fetchConfig()
        }

        // Update analytics SDK about the latest user.
        userProviderService.userObservable
            .filter { it != null }
            .cast(User::class.java)
            .asV2Observable()
            .distinctUntilChanged()
            .subscribe({
                // Nulls are filtered out before the cast, and distinctUntilChanged skips
                // identifying again for a user equal to the last one.
                updateAnalyticsWithLatestUserUseCase.identify(it)
                setInstabugInfo(it)
            }) {
                Logger.e(it)
            }
            .addToComposite(disposables)
    }

    private fun setInstabugInfo(user: User) {
        // Identification is skipped while Instabug is disabled, and the username fills both
        // identifier arguments.
        if (!Instabug.isEnabled()) {
            return
        }
        Instabug.identifyUser(user.username, user.username)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the user subscription so it cannot outlive the ViewModel.
        disposables.clear()
    }
}
