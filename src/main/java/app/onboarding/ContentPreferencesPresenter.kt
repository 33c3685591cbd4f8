/*
 * Holds the content-preference rules for the fragment and reads the current user and the
 * auto-scroll flag from UserProviderService. A sensitive-content change is either saved to the
 * profile in a coroutine, with the result reported to the attached View2, or turned into a request
 * for verification.
 */
package app.onboarding

import app.events.ViewState
import errors.ErrorInfo
import app.profile.ProfileUpdateUseCase
import services.UserProviderService
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import tv.subs.android.model.dto.ProfileUpdateBody

class ContentPreferencesPresenter(
    private val userProviderService: UserProviderService,
    private val profileUpdateProfileUseCase: ProfileUpdateUseCase
) : BaseViewModel<ContentPreferencesPresenter.View2>() {

    interface View2 {
        fun setSensitiveSwitch(switchState: Boolean)
        fun showNsfwDialog()
        fun showError(isSensitiveContentHidden: Boolean, errorInfo: ErrorInfo)

    }

    // Hiding sensitive content is always allowed; showing it requires a verified user
    private fun canShowSensitiveContent(isHidden: Boolean): Boolean {

        // A missing user counts as unverified, so only hiding is then allowed.
        val isVerified = userProviderService.user?.isVerified ?: false
        return isVerified || isHidden
    }

    fun isSensitiveContentHidden(): Boolean {
        // With no user, showSensitiveContent defaults to true, so this reports not hidden.
        return !(userProviderService.user?.showSensitiveContent ?: true)
    }

    fun isAutoScrollFeedEnabled(): Boolean {
        return userProviderService.isAutoScrollEnabled
    }

    fun isAdultUser(): Boolean {
        val user = userProviderService.user
        // A missing user or age falls back to 13, which fails the check against 18.
        val age = user?.age ?: 13
        return age >= 18
    }

    fun setAutoScrollFeed(auto: Boolean) {
        userProviderService.isAutoScrollEnabled = auto
    }

    fun setSensitiveContent(isHidden: Boolean) {
        // For example, an unverified user turning hiding off (isHidden false) fails this check and
        // gets the verification dialog instead.
        if (canShowSensitiveContent(isHidden)) {
            scope.launch {
                val result = profileUpdateProfileUseCase.updateProfile(
                    ProfileUpdateBody(
                        sensitiveMedia = !isHidden
                    )
                )
                // Only Idle and Failure results reach the view; any other state is ignored.
                if (result is ViewState.Idle) {
                    value?.setSensitiveSwitch(isHidden)
                } else if (result is ViewState.Failure) {
                    value?.showError(isHidden, result.error)
                }
            }
        } else {
            value?.showNsfwDialog()
        }
    }
}
