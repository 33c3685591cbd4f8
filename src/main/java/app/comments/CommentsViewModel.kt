/*
 * Backs the comments toggle, whose state mirrors the user's onlyVerifiedComments flag; a change
 * sends the new value through ProfileFlagUpdater.
 */
package app.comments

import app.profile.ProfileFlagUpdater
import services.UserProviderService
import app.verification.toggle.ToggleState
import app.verification.toggle.VerificationToggleViewModel
import tv.subs.android.model.User

/**
 * ViewModel for the [CommentsFragment].
 */
class CommentsViewModel(
        userProviderService: UserProviderService,
        private val toggleOnlyVerifiedCommentsUseCase: ProfileFlagUpdater
) : VerificationToggleViewModel(userProviderService) {

    /**
     * Seeds the toggle from the current user at construction, so the stored flag shows before any
     * change.
     */
    init {
        mutableResult.value = ToggleState(
                isToggled = isUserVerified(userProviderService.user)
        )
    }

    /**
     * A null user, or a missing flag, reads as not toggled.
     */
    override fun isUserVerified(user: User?): Boolean = user?.onlyVerifiedComments ?: false

    override suspend fun requestVerification(enabled: Boolean) =
            toggleOnlyVerifiedCommentsUseCase.updateFlag(enabled)
}
