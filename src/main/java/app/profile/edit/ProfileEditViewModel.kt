/*
 * Drives a profile edit screen by checking whether a username is taken with an Rx call and saving
 * profile changes through a coroutine use case. Lasting state, such as whether a username exists,
 * goes to the result LiveData. One-shot outcomes, such as errors or a finished save, go to a
 * single-event stream. Rx subscriptions are collected so they can be unsubscribed when the view
 * model is cleared.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import rx.subscriptions.CompositeSubscription
import errors.ServiceError
import app.events.ViewState
import app.profile.ProfileUpdateUseCase
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.validation.UsernameValidator
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import tv.subs.android.model.dto.ProfileUpdateBody
import tv.subs.android.service.api.UserRestService

class ProfileEditViewModel(
    private val userRestService: UserRestService,
    private val updateProfileUseCase: ProfileUpdateUseCase
) : ResultViewModel<ProfileEditViewModel.ProfileEditViewState>() {
    /**
     * Holds each username check's subscription, so onCleared can unsubscribe any that are still
     * pending.
     */
    private var disposables = CompositeSubscription()
    private val _actionLiveEvent = SingleLiveEvent<ProfileEditActions>()
    val actionLiveEvent: LiveData<ProfileEditActions> = _actionLiveEvent

    fun checkUsername(username: String) {
        userRestService.checkUserName(username)
            .asAndroidIoTask()
            .subscribe({
                // A successful response means the name is free, so userExists is false.
                mutableResult.value = ProfileEditViewState.UsernameResolved(false)
            }, {
                // A conflict means the username is already taken
                if (ServiceError(it).isConflictError()) {
                    mutableResult.value = ProfileEditViewState.UsernameResolved(true)
                } else {
                    // Any non-conflict error is sent as a one-shot action and leaves the result
                    // unchanged.
                    _actionLiveEvent.value = ProfileEditActions.Error(ServiceError(it))
                }

            })
            .addToSubscriptions(disposables)
    }

    fun updateProfile(username: String, fullName: String, description: String, avatar: ByteArray?) {
        viewModelScope.launch {
            // Loading brackets the suspending use-case call, and both run on viewModelScope's main
            // dispatcher.
            setLoading(true)
            val result = updateProfileUseCase.updateProfile(
                profileUpdateBody = ProfileUpdateBody(
                    username = username,
                    fullName = fullName,
                    description = description
                ),
                avatar = avatar
            )
            setLoading(false)
            // Because the when is used as a value, it must cover every ViewState subtype, so
            // adding a subtype means adding a branch here.
            _actionLiveEvent.value = when (result) {
                is ViewState.Idle -> ProfileEditActions.Idle
                is ViewState.Failure -> {
                    val error = result.error
                    // Validation failures are passed on as only their error code, separately from
                    // general errors.
                    if (error.isValidationError()) {
                        ProfileEditActions.FieldValidationError(error.errorCode())
                    } else {
                        ProfileEditActions.Error(error)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.unsubscribe()
    }

    sealed class ProfileEditActions() {
        class Error(val error: ServiceError) : ProfileEditActions()
        class FieldValidationError(val errorCode: Int) : ProfileEditActions()
        object Idle : ProfileEditActions()
    }

    sealed class ProfileEditViewState {
        class ProfileLoaded(val profile: UsernameValidator.UsernameError) : ProfileEditViewState()
        class ProfileLoadFailed(val profile: UsernameValidator.UsernameError) : ProfileEditViewState()

        /**
         * True when the check returned a conflict, meaning the name is taken. False when the check
         * succeeded.
         */
        class UsernameResolved(val userExists: Boolean) : ProfileEditViewState()
    }
}
