/*
 * Connects the shared verification toggle to the user's onlyVerifiedFollowers flag. The starting
 * state is read from the current user, and each toggle request is passed to the ProfileFlagSetter.
 */
package app.followers

import app.profile.ProfileFlagSetter
import services.UserProviderService
import app.verification.toggle.ToggleState
import app.verification.toggle.VerificationToggleViewModel
import tv.subs.android.model.User

class OnlyVerifiedFollowersViewModel(
    userProviderService: UserProviderService,
    toggleOnlyVerifiedFollowersUseCase: ProfileFlagSetter
) : VerificationToggleViewModel(userProviderService) {

    private val toggleUseCase = toggleOnlyVerifiedFollowersUseCase

    init {
        mutableResult.value = ToggleState(isUserVerified(
            userProviderService.user
        ))
    }

    override suspend fun requestVerification(isVerified: Boolean) =
        toggleUseCase.setFlag(isVerified)

    /**
     * A null user reads as false, so the toggle starts off.
     */
    override fun isUserVerified(user: User?) =
        user?.onlyVerifiedFollowers ?: false
}
