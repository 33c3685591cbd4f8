/*
 * Decides at launch whether the user takes the authenticated or the unauthenticated path. It
 * publishes that choice as one LiveData value that the screen observes.
 */
package splash

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.discovery.TopicSuggestions
import app.discovery.UserSuggestions
import services.AuthenticationDetailsService
import services.BranchService
import services.UserProviderService

class SplashViewModel(
    private val branchService: BranchService,
    private val userSuggestions: UserSuggestions,
    private val topicSuggestions: TopicSuggestions,
    private val onBoardingService: AuthenticationDetailsService,
    private val userProviderService: UserProviderService,
) : ViewModel() {

    sealed class SplashState {
        object Authenticated : SplashState()
        object Unauthenticated : SplashState()
    }

    private val stateData = MutableLiveData<SplashState>()

    fun state(): LiveData<SplashState> = stateData

    /**
     * Starts the session on branchService first, then sets the state from the login flag. Setting
     * value must happen on the main thread.
     */
    fun start(activity: Activity) {
        branchService.initSession(activity, null)
        if (onBoardingService.isLoggedIn) {
            stateData.value = SplashState.Authenticated
        } else {
            stateData.value = SplashState.Unauthenticated
        }
    }
}
