/*
 * Deletes the current user through UserRestService and logs out through LogoutService on success,
 * while failures are passed to errorHandler.logInternal. Each request runs through
 * asAndroidIoTask, and its subscription is kept in a CompositeSubscription until dispose clears
 * it.
 */
package app.onboarding

import app.services.LogoutService
import rx.subscriptions.CompositeSubscription
import errors.ErrorHandler
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import tv.subs.android.service.api.UserRestService

class TerminateAccountPresenter(private val userRestService: UserRestService,
                                private val logoutService: LogoutService,
                                private val errorHandler: ErrorHandler) {

    interface TerminateAccountView

    /**
     * Holds every delete subscription so that dispose can cancel them together, and clear leaves
     * it usable for later requests.
     */
    private val disposables = CompositeSubscription()
    private var view : TerminateAccountView? = null

    fun attachView(view: TerminateAccountView) {
        this.view = view
    }

    fun deleteAccount() {
        // Each call starts a new request, and repeated calls are not merged.
        userRestService
                .deleteUser()
                .asAndroidIoTask()
                .subscribe({
                    logoutService.logout(false)
                }, {
                    errorHandler.logInternal(it)
                })
                .addToSubscriptions(disposables)
    }

    fun dispose() {
        disposables.clear()
    }

}
