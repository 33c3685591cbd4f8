/*
 * Connects the verification toggle to the user's only-verified direct messages flag: it reads the
 * flag for the initial state and forwards changes to ProfileFlagToggler.
 */
package settings

import app.profile.ProfileFlagToggler
import app.verification.toggle.ToggleState
import app.verification.toggle.VerificationToggleViewModel
import services.UserProviderService
import tv.subs.android.model.User

class OnlyVerifiedSettingsViewModel(
    userProviderService: UserProviderService,
    private val toggleOnlyVerifiedMessagesUseCase: ProfileFlagToggler,
) : VerificationToggleViewModel(userProviderService) {

    init {
        // Seeds the toggle state from the current user when the view model is created.
        mutableResult.value = ToggleState(
            isUserVerified(userProviderService.user)
        )
    }

    /**
     * A null user counts as the flag being off.
     */
    override fun isUserVerified(user: User?) = user?.onlyVerifiedDirectMessages ?: false

    /**
     * Passes the new checked value to the flag toggler and returns its result unchanged.
     */
    override suspend fun requestVerification(checked: Boolean) =
        toggleOnlyVerifiedMessagesUseCase.toggleFlag(checked)
}
