/*
 * Sends a profile update body with only show18Plus given, set to the passed value, and returns the
 * update use case's view state unchanged.
 */
package app.profile

import app.events.ViewState
import tv.subs.android.model.dto.ProfileUpdateBody

class ProfileFlagUpdaterImpl(
    private val updateProfileUseCase : ProfileUpdateUseCase
) : ProfileFlagUpdater{

    override suspend fun   updateFlag(value: Boolean): ViewState=
        updateProfileUseCase.updateProfile(
                ProfileUpdateBody(
                    show18Plus = value
                )
            )

}
