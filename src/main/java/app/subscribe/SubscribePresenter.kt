/*
 * Drives a follow/unfollow control for one user. applyUser or applyUserModel seeds the state and
 * starts collecting that user's follow-state stream, and each emission updates the shown state.
 * toggleFollow calls follow or unfollow based on the current state and marks it loading until the
 * stream reports a value or the call fails. attachView pushes the current state to the view and
 * resumes collection after detachView cancelled it. The state, userId and loadJob fields are
 * shared across all of these paths.
 */
package app.subscribe

import app.events.ViewState
import kotlinx.coroutines.Job
import app.profile.FollowStateStream
import app.profile.UserFollowActions
import services.UserProviderService
import app.viewmodel.BaseViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tv.subs.android.model.User
import jalmevo.UserToFollow

class SubscribePresenter(
        private val toggleFollowUseCase: UserFollowActions,
        private val observeSubscribedUserEventsUseCase: FollowStateStream,
        private val userProviderService: UserProviderService
) : BaseViewModel<SubscribeView>() {

    /**
     * At most one collection job is live; it is replaced when a user is applied and cancelled on
     * detach.
     */
    private var loadJob: Job? = null
    private var initialised = false
    private var state: SubscribeUserState = SubscribeUserState()
    /**
     * Reading this before applyUserData runs throws, which is why toggleFollow checks initialised
     * first.
     */
    private var userId: Long by Delegates.notNull()

    /**
     * Elvis binds tighter than ||. For example, a verified current user gives true, while a
     * missing or unverified user gives true only when onlyVerifiedFollowers is false.
     */
    private fun canSubscribe(onlyVerifiedFollowers: Boolean) =
            userProviderService.user?.isVerified ?: false || !onlyVerifiedFollowers

    private fun applyUserData(userId: Long, username: String, onlyVerifiedFollowers: Boolean, subscribed: Boolean) {
        val canBeSubscribed = canSubscribe(onlyVerifiedFollowers)
        this.userId = userId
        initialised = true
        val updatedState = SubscribeUserState(username, isSubscribed = subscribed, canBeSubscribed = canBeSubscribed)
        value?.showState(updatedState)
        state = updatedState
        startObserving()
    }

    private fun startObserving() {
        // Cancelling first stops an earlier user's stream from still writing into state.
        loadJob?.cancel()
        loadJob = scope.launch {
            observeSubscribedUserEventsUseCase.observeFollowState(userId)
                    .map { it.isSubscribed }
                    .collect { isSubscribed ->
                        updateSubscribed(isSubscribed)
                    }
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
        value?.showState(state)
    }

    private fun updateSubscribed(subscribed: Boolean) {
        // This also clears loading, ending the loading state started by toggleFollow.
        state = state.copy(isLoading = false, isSubscribed = subscribed)
        value?.showState(state)
    }

    fun attachView(view: SubscribeView) {
        super.setValue(view)
        view.showState(state)
        // Collection resumes only once a user was applied and no job is active, for example after
        // detachView.
        if (initialised && (loadJob == null || loadJob?.isCancelled == true)) {
            startObserving()
        }
    }

    /**
     * Stops observing the user's follow state; attachView restarts it.
     */
    fun detachView() {
        loadJob?.cancel()
    }

    fun applyUserModel(user: UserToFollow) {
        applyUserData(user.id, user.username, user.onlyVerifiedFollowers, user.following)
    }

    fun applyUser(user: User) {
        applyUserData(user.id, user.username, user.onlyVerifiedFollowers, user.following)
    }

    fun toggleFollow() {
        if (!initialised) throw IllegalStateException("Presenter has not been initialised yet!")
        scope.launch {
            updateLoading(true)
            val result = when {
                // Not subscribed calls follow; subscribed calls unfollow.
                !state.isSubscribed -> toggleFollowUseCase.follow(userId)
                else -> toggleFollowUseCase.unfollow(userId)
            }

            // On success, loading stays set until the stream emits and updateSubscribed clears it.
            if (result is ViewState.Failure) {
                value?.showError(result.error)
                updateLoading(false)
            }
        }
    }

}
