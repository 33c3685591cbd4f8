/*
 * Runs sign-in and sign-up for the ProfileView held in `value`, and skips view calls when `value`
 * is null. Phone-code and Google logins are Rx REST calls. Their responses go through
 * LoginResponseUtils into onVerificationSuccess, which stores the token, refresh cookie and user,
 * then calls onRetry. Sign-up instead runs a profile update in a coroutine, then submits any
 * referral and marks the user registered. Rx subscriptions go into `disposables` and are cancelled
 * by clear(), while the coroutine runs in the base class `scope`.
 */
package app.login

import errors.ErrorHandler
import errors.ServiceError
import app.events.ViewState
import kotlinx.coroutines.launch
import app.profile.ProfileUpdateUseCase
import services.AuthStorage
import services.AuthenticationDetailsService
import services.BranchService
import services.PreferenceStore
import services.UserProviderService
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.LoginData
import tv.subs.android.model.dto.ProfileUpdateBody
import tv.subs.android.model.dto.ReferralSubmitData
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.AuthenticationRestService
import tv.subs.android.service.api.UserRestService
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.viewmodel.BaseViewModel

class LoginPresenter(
    private val userRestService: UserRestService,
    private val authenticationDetailsService: AuthenticationDetailsService,
    private val userProviderService: UserProviderService,
    private val branchService: BranchService,
    private val errorHandler: ErrorHandler,
    private val analyticsService: EventTracker,
    private val authenticationRestService: AuthenticationRestService,
    private val pushTokenService: AuthStorage,
    private val updateProfileUseCase: ProfileUpdateUseCase,
    private val tutorialInteractionRepository: PreferenceStore

) : BaseViewModel<ProfileView>() {

    /**
     * Every Rx call started here is added to this container, so clear() can cancel them together.
     */
    private var disposables =  CompositeSubscription()

    data class Params(val username: String, val fullName: String,
                      val avatarImage: ByteArray?, val description: String?)

    fun trackEvent(event: EventTracker.AnalyticsEvent2) {
        analyticsService.trackOneTimeEvent(event)
    }

    /**
     * The order is fixed: profile update, then referral, then setRegistered(true), and only then
     * is the update result examined, so the referral and flag happen whatever the outcome.
     */
    fun signUp(params: Params) {
        value?.setLoading(true)
        scope.launch {
            val updateProfileResult = updateProfileUseCase.updateProfile(
                ProfileUpdateBody(params.username, params.fullName,
                    description = params.description),
                params.avatarImage)

            submitReferral()

            tutorialInteractionRepository.setRegistered(true)

            // Loading is turned off before the result branch, so none of the branches below needs
            // to reset it.
            value?.setLoading(false)

            // Only Idle and Failure are matched; any other ViewState ends the coroutine with no
            // further view call.
            when (updateProfileResult) {
                is ViewState.Idle -> value?.onRetry()
                is ViewState.Failure -> {
                    val errorInfo = updateProfileResult.error
                    // A forbidden error shows only its message resource; any other failure is
                    // logged and turned into a user-facing error by errorHandler.
                    if (errorInfo.isForbidden()) {
                        value?.showMessage(errorInfo.messageResId)
                    } else {
                        value?.onUserLoaded(errorHandler.logAndGetUserError(errorInfo.throwable))
                    }
                }
            }
        }
    }

    fun verifyLoginCode(contact: String, code: String)  {
        value?.setLoading(true)
        // handleLoginDataResponse rejects non-successful responses and attaches the refresh cookie
        // before onLoginDataReceived runs; every error, HTTP or network, lands in onSignupError.
        authenticationRestService.loginWithCode(contact, code)
            .asAndroidIoTask()
            .compose(LoginResponseUtils.handleLoginDataResponse())
            .subscribe(this::onLoginDataReceived, this::onSignupError)
            .addToSubscriptions(disposables)
    }

    fun requestPhoneVerification(phone: String) {
        value?.setLoading(true)
        authenticationRestService.verifyPhone(phone)
            .asAndroidIoTask()
            .subscribe(
                {
                    // On success the toast receives the phone number; loading is reset only on the
                    // error path.
                    value?.showToast(phone)
                },
                this::onPhoneVerifyError)
            .addToSubscriptions(disposables)
    }

    private fun onLoginDataReceived(loginData: LoginData) {
        onVerificationSuccess(loginData)
    }

    override fun clear() {
        super.clear()
        disposables.clear()
    }

    fun checkUsername(username: String) {
        // Success reports false and a conflict error reports true for the same username; any other
        // error calls onNavigateBack instead.
        userRestService.checkUserName(username)
            .asAndroidIoTask()
            .subscribe(
                {
                    value?.onUsernameChecked(username, false)
                },
                 {
                    if (ServiceError(it).isConflictError()) {
                        value?.onUsernameChecked(username, true)
                    } else {
                        value?.onNavigateBack()
                    }
                }
            )
            .addToSubscriptions(disposables)
    }

    private fun onSignupError(it: Throwable) {
        // SIGNUP_FAILED is recorded for every error from code login, before the error is
        // classified.
        analyticsService.trackEvent(EventTracker.AnalyticsEvent2.SIGNUP_FAILED)
        value?.setLoading(false)
        val errorInfo = ServiceError(it)
        // Unauthorized ends with onFinished; other errors reach onUserLoaded as the raw
        // ServiceError, without errorHandler logging.
        if (errorInfo.isUnauthorized()) {
            value?.onFinished()
        } else {
            value?.onUserLoaded(errorInfo)
        }
    }

    private fun onPhoneVerifyError(it: Throwable) {
        value?.setLoading(false)
        val errorInfo = ServiceError(it)
        when {
            // The two expected rejections call a view method and are only logged internally;
            // everything else is logged and converted to a user error.
            errorInfo.isBadRequest -> {
                // validation issue, e.g. phone is in wrong format
                value?.onBackPressed()
                errorHandler.logInternal(it)
            }
            errorInfo.isForbidden() -> {
                // phone number is banned
                value?.onSaveComplete()
                errorHandler.logInternal(it)
            }
            else -> {
                value?.onUserLoaded(errorHandler.logAndGetUserError(it))
            }
        }
    }

    private fun onVerificationSuccess(loginData: LoginData) {
        // Installation id refresh, saving auth details stamped with the current time in
        // milliseconds, and setting the current user all happen before the view is notified.
        pushTokenService.refreshInstallationId()

        authenticationDetailsService.saveAuthenticationDetails(
            AuthenticationDetails(
                userId = loginData.user.id,
                authenticationToken = loginData.token,
                cookieRefreshToken = loginData.cookieRefreshToken
            ),
            System.currentTimeMillis()
        )
        userProviderService.user = loginData.user

        // SIGN_IN is tracked only for users whose sign-up is complete, but onRetry is called for
        // both kinds of user.
        if (loginData.user.isSignUpComplete) {
            analyticsService.trackEvent(EventTracker.AnalyticsEvent2.SIGN_IN)
        }
        value?.onRetry()
    }

    fun loginWithGoogle(token: String) {
        value?.setLoading(true)
        // Shares the response transform and success path with code login; errors skip the
        // SIGNUP_FAILED event.
        authenticationRestService.loginGoogle(token)
            .asAndroidIoTask()
            .compose(LoginResponseUtils.handleLoginDataResponse())
            .subscribe(this::onGoogleLoginDataReceived, this::onGoogleLoginError)
            .addToSubscriptions(disposables)
    }

    private fun onGoogleLoginDataReceived(loginData: LoginData) {
        onVerificationSuccess(loginData)
    }

    private fun onGoogleLoginError(throwable: Throwable) {
        value?.setLoading(false)
        value?.onUserLoaded(errorHandler.logAndGetUserError(throwable))
    }

    private fun submitReferral() {
        // With no referrer info, only SIGNUP_COMPLETED is tracked. Otherwise the referral is
        // posted without waiting, its errors only logged, and the event carries the referrer.
        val referrerInfo = branchService.getReferrerInfo()

        if (referrerInfo == null) {
            analyticsService.trackOneTimeEvent(EventTracker.AnalyticsEvent2.SIGNUP_COMPLETED)
        } else {
            // referrer must parse as a Long; toLong throws otherwise, before the request is made.
            userRestService.addReferralToAccount(
                ReferralSubmitData(id = referrerInfo.referrer.toLong(), source = referrerInfo.source)
            )
                .asAndroidIoTask()
                .subscribe(this::ignoreResult, errorHandler::logInternal)
                .addToSubscriptions(disposables)

            analyticsService.trackOneTimeEvent(
                EventTracker.AnalyticsEvent2.SIGNUP_COMPLETED,
                mapOf("referrer" to referrerInfo.referrer))
            analyticsService.setReferrer(referrerInfo.referrer)
        }
    }

    private fun ignoreResult() {
        // nothing to do once the referral is submitted
    }
}
