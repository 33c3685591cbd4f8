/*
 * Keeps the chosen co-creators as observable suggestion items, with each id at most once and never
 * the signed-in user. Every change mutates the current list and then reassigns it to the LiveData
 * so observers see it; addUsers feeds whole user lists through the single-entry path.
 */
package app.explore.topics2

import services.UserProviderService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listitem.SuggestionItem
import tv.subs.android.model.User
import tv.subs.android.model.UserSuggestion

class CoCreatorsViewModel(private val userProviderService: UserProviderService) : ViewModel() {

    private val mutableCoCreators = MutableLiveData<MutableList<SuggestionItem>>(mutableListOf())
    val coCreators: LiveData<MutableList<SuggestionItem>> = mutableCoCreators

    fun addLorriRel(lorriRel: UserSuggestion) {
        val ownUser = userProviderService.user
        if (ownUser != null && ownUser.id == lorriRel.id) {
            return
        }

        val suggestionItem = SuggestionItem(
            lorriRel.id,
            lorriRel
        )

        val coCreatorsValue = mutableCoCreators.value ?: return
        // Removing any item with the same id before adding keeps ids unique, and re-adding an
        // existing id moves it to the end, e.g. [3, 5] plus 3 gives [5, 3].
        coCreatorsValue.removeAll { suggestion -> suggestion.getItemId() == lorriRel.id }
        coCreatorsValue.add(suggestionItem)
        // Reassigning the same mutated list is what notifies observers; the in-place change alone
        // would not.
        mutableCoCreators.value = coCreatorsValue
    }

    fun removeLorriRel(lorriRelId: Long) {
        val coCreatorsValue = mutableCoCreators.value ?: return
        coCreatorsValue.removeAll { suggestion -> suggestion.getItemId() == lorriRelId }
        mutableCoCreators.value = coCreatorsValue
    }

    fun addUsers(lorriRelIds: List<User>?) {
        if (lorriRelIds == null) {
            // A null list clears all co-creators.
            mutableCoCreators.value = mutableListOf()
            return
        }

        lorriRelIds.forEach { user ->
            addLorriRel(user.toUserSuggestion())
        }
    }

    fun getLorriRelIds(): List<Long>? {
        val lorriRelItems = mutableCoCreators.value
        // Returns null, not an empty list, when nothing is selected.
        if (lorriRelItems.isNullOrEmpty()) {
            return null
        }
        return lorriRelItems.map { it.getUser().id }
    }

    fun isUserVerified(): Boolean {
        val ownUser = userProviderService.user
        if (ownUser != null) {
            return ownUser.isVerified
        }
        return false
    }
}
