/*
 * Loads follower, following and top-user lists from the REST service and passes the results to an
 * attached UserListView. Callers attach a view first, and every callback reads the view field when
 * it runs. detachView clears all pending subscriptions. Paged requests go through loadUsers, where
 * position 0 marks an initial load: that load reports the total count and uses showUsers, while
 * later positions use onUsersLoaded.
 */
package app.users

import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import rx.subscriptions.CompositeSubscription
import errors.ErrorHandler
import errors.ServiceError
import app.ui.handleEmptyResult
import rx.Observable
import tv.subs.android.model.dto.UserListResponseData
import tv.subs.android.service.api.UserRestService

class UserListPresenter(private val userRestService: UserRestService, private val errorHandler: ErrorHandler) {
    private var view: UserListView? = null

    private var initialLoad = false


    private val disposables = CompositeSubscription()

    fun attachView(view: UserListView) {
        this.view = view
    }

    fun detachView() {
        // Clearing the subscriptions unsubscribes in-flight requests, so their callbacks cannot
        // reach a view attached later.
        disposables.clear()
        this.view = null
    }

    fun loadFollowers(userId: Long) {
        loadFollowersPage(userId, 0)
    }

    fun loadFollowings(userId: Long) {
        loadFollowingsPage(userId, 0)
    }

    fun loadFollowersPage(userId: Long, currentCount: Int) {
        // The !! turns a null response into a NullPointerException, which reaches the error branch
        // in loadUsers.
        loadUsers(currentCount, userRestService.getFollowers(userId, 10, currentCount).map { it!! })
    }

    fun loadFollowingsPage(userId: Long, currentCount: Int) {
        loadUsers(currentCount, userRestService.getFollowings(userId, 10, currentCount))
    }

    private companion object {
    }

    private fun loadUsers(
        position: Int,
        apiCall: Observable<UserListResponseData>
    ) {
        // This field is shared across calls, so the most recent request's position decides how any
        // result is delivered.
        initialLoad = position == 0
        view?.showLoading(true)

        val usersObservable = apiCall
            .doOnNext { data ->
                if (position == 0) {
                    // The total is only reported for the first page, and a missing totalCount is
                    // reported as 0.
                    view?.totalCount(data.totalCount ?: 0)
                }
            }
            .map { data -> data.users}

        usersObservable
            .handleEmptyResult()
            .asAndroidIoTask()
            .doOnTerminate { view?.showLoading(false) }
            .subscribe({
                // For example, position 0 sends users to showUsers, while position 10 sends them
                // to onUsersLoaded.
                it.takeIf { initialLoad }?.let { users ->
                    view?.showUsers(users)
                } ?: run {
                    view?.onUsersLoaded(it)
                }
            },{
                // Don't display "NOT_FOUND" errors.
                if (!ServiceError(it).isNotFoundError()) {
                    // Any other error is logged by errorHandler, and the user-facing result is
                    // handed to the view.
                    view?.onAction(errorHandler.logAndGetUserError(it))
                }
            })
            .addToSubscriptions(disposables)
    }

    fun loadTopUsers() {
        view?.showLoading(true)
        userRestService.getTopUsersOld()
            .asAndroidIoTask()
            .doOnTerminate { view?.showLoading(false) }
            .subscribe({
                view?.showUsers(it.users)
            }, {
                view?.onAction(errorHandler.logAndGetUserError(it))
            })
            .addToSubscriptions(disposables)
    }
}
