/*
 * Sends all seven notification flags of the User as a ProfileUpdateBody through
 * ProfileUpdateUseCase, inside a coroutine launched on scope. Only a ViewState.Failure result is
 * acted on, and its error goes to the attached view's onError. Other results are ignored.
 */
package notifications

import app.events.ViewState
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.profile.ProfileUpdateUseCase
import tv.subs.android.model.User
import tv.subs.android.model.dto.ProfileUpdateBody

class NotificationSettingsViewModel(
    private val updateProfileUseCase: ProfileUpdateUseCase
): BaseViewModel<NotificationSettingsView>() {

    fun updateProfile(user: User){
        scope.launch {
            // Each call sends every flag, not just the one that changed.
            val dto = ProfileUpdateBody(
                notifyNewContent = user.notifyNewContent,
                notifyNewStory = user.notifyNewStory,
                notifyMessages = user.notifyMessages,
                notifyFollowed = user.notifyFollowed,
                notifyComments = user.notifyComments,
                notifyMentions = user.notifyMentions,
                notifyLikes = user.notifyLikes
            )
            val action = updateProfileUseCase.updateProfile(dto)
            if (action is ViewState.Failure) {
                // The safe call skips reporting when no view is attached.
                value?.onError(action.error)
            }
        }
    }
}
