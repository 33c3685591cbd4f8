/*
 * Sends an update body with only isShowNotifications given, passing the value through as is rather
 * than inverting it, and returns the resulting view state.
 */
package app.profile

import app.events.ViewState
import tv.subs.android.model.dto.ProfileUpdateBody

class ProfileFlagTogglerImpl(
    private val updateProfileUseCase: ProfileUpdateUseCase
) : ProfileFlagToggler {

    override suspend fun toggleFlag(value: Boolean): ViewState {
        return updateProfileUseCase.updateProfile(
            ProfileUpdateBody(
                isShowNotifications = value
            )
        )
    }
}
