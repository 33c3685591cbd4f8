/*
 * Shared base for login screens: it inflates the subclass's layout, binds itself to a
 * LoginPresenter taken from the DI scope, and answers the presenter's ProfileView callbacks,
 * mostly with snackbars. The presenter is bound in onViewCreated and cleared, along with the
 * subscriptions, in onDestroyView. onRetry passes control to the next step of the flow. Several
 * callbacks are empty here, and subclasses such as the phone screen override them.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.koin.getScope
import app.flow.NextStep
import app.ui.Logger as LogUtils
import app.ui.showErrorSnackbarIfAttached
import app.ui.showSnackbarResIfAttached
import app.ui.showSnackbarResIfAttachedLegacy
import errors.ErrorInfo
import rx.subscriptions.CompositeSubscription
import ui.BaseFragment
import tv.subs.android.R

abstract class BaseAuthFragment : BaseFragment(), ProfileView {

	abstract val layoutId: Int

	private val fullscreen = false
	/**
	 * Resolved lazily on first access, then reused for the rest of the fragment's life.
	 */
	val presenter: LoginPresenter by lazy {
		getScope().get(LoginPresenter::class, null, null)
	}
	var subscriptions = CompositeSubscription()
		private set

	override fun onFinished() {
		showSnackbarResIfAttached(R.string.login_invalid_code)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(layoutId, container, false)

	override fun onDestroyView() {
		super.onDestroyView()

		subscriptions.clear()
		presenter.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// fullscreen is fixed at false, so this always resets the system UI flags to 0 and drops
		// any flags set by an earlier screen.
		if (!isFullscreen()) {
			activity?.window?.decorView?.systemUiVisibility = 0
		}

		presenter.setValue(this)
	}

	override fun onBackPressed() {
		showSnackbarResIfAttached(R.string.registration_back_not_allowed)
	}

	override fun onUserLoaded(error: ErrorInfo) {
		showErrorSnackbarIfAttached(error)
	}

	override fun onSaveComplete() {
		// Reports the banned-phone-number message.
		showSnackbarResIfAttachedLegacy(R.string.login_phone_error_banned)
	}

	override fun showToast(verification: String) {

	}

	override fun showMessage(resId: Int) {
		showSnackbarResIfAttachedLegacy(resId)
	}

	override fun onRetry() {
		// The parent fragment is checked first, then the hosting context, then the target
		// fragment. If none implements NextStep, it logs and does nothing.
		val nextStep = (parentFragment as? NextStep) ?: (context as? NextStep) ?: (targetFragment as? NextStep)
		if (nextStep == null) LogUtils.log("There is no parent for ${this::class.java.simpleName} implementing ${NextStep::class.java.simpleName} available.")

		nextStep?.next()
	}

	override fun onNavigateBack() {

	}

	override fun isFullscreen() = fullscreen

	override fun onUsernameChecked(testedUsername: String, userExists: Boolean) {

	}

	override fun setLoading(loading: Boolean) {

	}

}
