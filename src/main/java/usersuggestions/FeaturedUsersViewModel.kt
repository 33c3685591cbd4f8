/*
 * Loads user suggestions once when created and publishes them as a state: a list to show, or
 * Empty. Empty is published when the load does not succeed or when clearFeaturedUsers is called.
 * The screen moves on when it sees Empty, so clearing also serves as the way out.
 */
package usersuggestions

import androidx.lifecycle.viewModelScope
import app.discovery.UserSuggestions
import app.events.ApiResult
import app.viewmodel.ResultViewModel
import kotlinx.coroutines.launch
import search.UserSuggestionRepository
import tv.subs.android.model.UserSuggestion

internal class FeaturedUsersViewModel(
    private val userSuggestionsUseCase: UserSuggestionRepository,
    private val interactedWithUserSuggestionUseCase: UserSuggestions
) : ResultViewModel<FeaturedUsersViewModel.FeaturedUsersState>() {
    internal sealed class FeaturedUsersState {
        object Empty : FeaturedUsersState()

        data class ShowFeaturedUsersState(
            val featuredUsers: List<UserSuggestion>
        ) : FeaturedUsersState()
    }

    init {
        // Runs from init, so the request starts as soon as the model is built, before any observer
        // attaches.
        loadFeaturedUsers()
    }

    private fun loadFeaturedUsers() {
        viewModelScope.launch {
            setLoading(true)
            val apiResult = userSuggestionsUseCase.loadUserSuggestions()
            // Only a Success shows users; any other result goes straight to Empty through
            // clearFeaturedUsers.
            if (apiResult is ApiResult.Success) {
                mutableResult.value = FeaturedUsersState.ShowFeaturedUsersState(apiResult.data)
            } else {
                clearFeaturedUsers()
            }
            setLoading(false)
        }
    }

    fun clearFeaturedUsers() {
        // Refresh runs before Empty is set, both after a failed load and on the Next button.
        interactedWithUserSuggestionUseCase.refresh()
        mutableResult.value = FeaturedUsersState.Empty
    }
}
