/*
 * Sets the profile flag by sending an update body with only c18Plus given and returning the update
 * use case's view state.
 */
package app.profile

import app.events.ViewState
import tv.subs.android.model.dto.ProfileUpdateBody

class ProfileFlagSetterImpl(
    private val updateProfileUseCase: ProfileUpdateUseCase
) : ProfileFlagSetter {

    override suspend fun setFlag(value: Boolean): ViewState {
        return updateProfileUseCase.updateProfile(
            ProfileUpdateBody(
                c18Plus = value
            )
        )
    }
}
