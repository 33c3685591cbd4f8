/*
 * Shows the settings list and routes each tapped item to a screen, a host callback, a camera-gated
 * QR scan, a verification token request or a logout confirmation. onViewCreated builds the adapter
 * from router.user, then registers observers on two view models. A QR scan result returns through
 * onActivityResult with request code 1 and goes to settingsViewModel.verifyQrCode, whose loading
 * and result2 streams drive a progress dialog and error snackbars. A verification request goes
 * through loginViewModel, and its success hands the token to the parent ActionCallback.
 * Permission-request subscriptions are held in disposables until the fragment itself is destroyed.
 */
package app.onboarding

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.followers.OnlyVerifiedFollowersFragment
import app.comments.CommentsFragment
import app.dialogs.PermissionDeniedDialogFragment
import app.navigation.ActionCallback
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.addToComposite
import app.ui.replaceFragment
import app.ui.requestPermission
import app.ui.sendEmail
import app.ui.showErrorSnackbarIfAttached
import app.ui.showSnackbarIfAttached
import app.services.LogoutService
import com.mikepenz.aboutlibraries.LibsBuilder
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.MessagesSettingsFragment
import notifications.NotificationSettingsFragment
import tv.subs.android.R
import tv.subs.android.ui.profile.settings.SettingsAdapter
import tv.subs.android.ui.qrcode.QRCodeScanActivity
import ui.BaseFragment

class SettingsFragment : BaseFragment(),
    SettingsAdapter.OnSettingSelectedListener {

    /**
     * Supplies the verification token state; requestVerification starts the load and uiState
     * reports the outcome.
     */
    private val loginViewModel: app.verification.VerificationViewModel by viewModel()
    /**
     * Drives QR code verification; its loading and result2 streams are observed while the view
     * exists.
     */
    private val settingsViewModel: VerifyQrViewModel by viewModel()
    /**
     * Assigned in onViewCreated, so reading it before the view is created throws.
     */
    private lateinit var settingsAdapter: SettingsAdapter
    /**
     * Holds the progress dialog currently on screen so a later loading change can dismiss it; null
     * when none is shown.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Disposed in onDestroy rather than onDestroyView, so a pending permission request outlives a
     * view recreation.
     */
    private val disposables = CompositeDisposable()

    private fun observeLoading() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added by
        // the next onViewCreated without duplicates.
        settingsViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            handleLoading(isLoading)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        // An earlier dialog is always dismissed first. For the sequence true, true, false, the
        // first dialog closes on the second true and the second closes on false, so none is left
        // open.
        loadingDialog = if (isLoading) {
            loadingDialog?.dismiss()
            DialogUtils.showProgressDialog(requireContext())
        } else {
            loadingDialog?.dismiss()
            null
        }
    }

    private fun observeViewModels() {
        // Null events are ignored in both streams.
        settingsViewModel.result2.observe(viewLifecycleOwner) { event ->
            event?.let { handleSettingsEvent(it) }
        }
        loginViewModel.uiState.observe(viewLifecycleOwner) { event ->
            event?.let { handleLoginEvent(it) }
        }
    }

    /**
     * Success only writes a log entry; only Failure changes the UI.
     */
    private fun handleSettingsEvent(event: VerifyQrViewModel.VerifyResult) {
        when (event) {
            is VerifyQrViewModel.VerifyResult.Success -> {
                LogUtils.logInfo("User logged in on the web successfully")
            }
            is VerifyQrViewModel.VerifyResult.Failure -> {
                showErrorSnackbarIfAttached(error = event.error)
            }
        }
    }

    /**
     * Success forwards the token to the host; Failure shows the error as a snackbar.
     */
    private fun handleLoginEvent(event: app.verification.VerificationViewModel.UiState) {
        when (event) {
            is app.verification.VerificationViewModel.UiState.Success -> {
                handleVerificationSuccess(event)
            }
            is app.verification.VerificationViewModel.UiState.Failure -> {
                showErrorSnackbarIfAttached(error = event.error)
            }
        }
    }

    companion object {
        fun create() = SettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings,
            container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any permission request still pending when the fragment goes away.
        disposables.dispose()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val currentUser = router.user
        // The current user is passed to the adapter each time the view is created.
        settingsAdapter = SettingsAdapter(context, this, currentUser)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = settingsAdapter
        }
        // Must run after the view exists, because both observers use viewLifecycleOwner.
        observeViewModels()
        observeLoading()
    }

    /**
     * Items without a branch reach the else case and show a snackbar naming the item.
     */
    override fun onSettingSelected(item: SettingsAdapter.SettingsItem) {
        when(item) {
            SettingsAdapter.SettingsItem.ACCEPT_PAYMENTS -> showFragment(f = AcceptPaymentsFragment.create())
            SettingsAdapter.SettingsItem.GET_VERIFIED -> requestVerification()
            SettingsAdapter.SettingsItem.SIGN_IN_METHOD -> showFragment(f = SignInMethodFragment.newInstance())
            SettingsAdapter.SettingsItem.TERMINATE_SERVICE -> showFragment(f = TerminateAccountFragment.create())
            SettingsAdapter.SettingsItem.WEB_APP_LOGIN -> requestCameraForQrScan()
            SettingsAdapter.SettingsItem.ORIGINAL_CONTENT -> showFragment(f = OriginalContentFragment.create())
            SettingsAdapter.SettingsItem.LANGUAGE -> showFragment(f = LanguageFragment.create())
            SettingsAdapter.SettingsItem.CONTENT_PREFERENCES -> showFragment(f = ContentPreferencesFragment.create())
            SettingsAdapter.SettingsItem.SUBSCRIBERS -> showFragment(f = OnlyVerifiedFollowersFragment.newInstance())
            SettingsAdapter.SettingsItem.MESSAGES -> showFragment(MessagesSettingsFragment.create())
            SettingsAdapter.SettingsItem.COMMENTS -> showFragment(CommentsFragment.newInstance())
            SettingsAdapter.SettingsItem.PUSH_NOTIFICATIONS -> showFragment(f = NotificationSettingsFragment.newInstance())
            SettingsAdapter.SettingsItem.FEEDBACK -> openFeedback()
            SettingsAdapter.SettingsItem.FAQ -> openFaq()
            SettingsAdapter.SettingsItem.FOR_CONTENT_CREATORS -> openForContentCreators()
            SettingsAdapter.SettingsItem.COMMUNITY_GUIDELINES -> openCommunityGuidelines()
            SettingsAdapter.SettingsItem.TERMS_AND_CONDITIONS -> openTermsAndConditions()
            SettingsAdapter.SettingsItem.DATA_POLICY -> openDataPolicy()
            SettingsAdapter.SettingsItem.IMPRESSUM -> openImpressum()
            SettingsAdapter.SettingsItem.LIBRARIES -> openLibraries()
            SettingsAdapter.SettingsItem.LOGOUT -> showLogoutDialog()
            else -> showSnackbarIfAttached(message = "Unhandled menu item: $item")
        }
    }

    private fun openFeedback() {
        // Uses the address from resources with the subject "Feedback".
        requireContext().sendEmail(getString(R.string.feedback_email), "Feedback")
    }

    private fun openLibraries() {
        // The libraries screen is placed in the same container as the other settings screens.
        showFragment(f = LibsBuilder().supportFragment())
    }

    // Looks for the callback on the parent fragment, then the host context, then the target fragment.
    private inline fun <reified T : Any> getParentCallbackOrNull(): T? =
        parentFragment as? T
            ?: context as? T
            ?: targetFragment as? T
            ?: run {
                // Logs, then yields null, so every caller using ?. does nothing when no callback
                // is found.
                LogUtils.logError("There is no parent for " + javaClass.simpleName + " implementing "
                        + T::class.java.simpleName + " available.")
                null
            }

    /**
     * Each of these opens its page through the host's ActionCallback and silently does nothing if
     * no host implements it.
     */
    private fun openDataPolicy() = getParentCallbackOrNull<ActionCallback>()?.openDataPolicy()

    private fun openForContentCreators() = getParentCallbackOrNull<ActionCallback>()?.openForContentCreators()

    private fun openCommunityGuidelines() = getParentCallbackOrNull<ActionCallback>()?.openCommunityGuidelines()

    private fun openFaq() = getParentCallbackOrNull<ActionCallback>()?.openFaq()

    private fun openImpressum() = getParentCallbackOrNull<ActionCallback>()?.openImpressum()

    private fun openTermsAndConditions() = getParentCallbackOrNull<ActionCallback>()?.openTermsAndConditions()

    /**
     * The host activity must be an AppCompatActivity, or the cast throws; the new fragment
     * replaces the contents of settingsActivityContainer.
     */
    private fun showFragment(f: Fragment) {
        (activity as androidx.appcompat.app.AppCompatActivity).replaceFragment(
            R.id.settingsActivityContainer, f, true, true)
    }

    /**
     * Request code 1 here must match the branch in onActivityResult.
     */
    private fun requestCameraForQrScan() {
        val activity = requireActivity()
        // The returned subscription is added to disposables so it is cleared in onDestroy.
        activity.requestPermission(
                Manifest.permission.CAMERA,
                {
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(
                        QRCodeScanActivity.createIntent(
                            context = requireContext(),
                            customTitle = R.string.qr_code_scan_activity_title,
                            customInformationTitle = R.string.qr_code_scan_activity_scan_instruction,
                            customInformationDescription = R.string.qr_code_scan_activity_flashlight_activate_cd,
                            customHighlightedInformationDescription = R.string.qr_code_scan_activity_flashlight_deactivate_cd,
                            isInverted = true
                        ),
                        1)
                },
                onDeniedForever = {
                    PermissionDeniedDialogFragment.show(R.string.permission_settings_activity_camera_message,
                        fragmentManager = childFragmentManager)
                }
        ).addToComposite(disposables)
    }

    private fun handleVerificationSuccess(success: app.verification.VerificationViewModel.UiState.Success) {
        // The token reaches the host only if some parent, context or target implements
        // ActionCallback.
        getParentCallbackOrNull<ActionCallback>()?.startVerification(success.token)
    }

    private fun requestVerification() {
        // The result arrives through the uiState observer and ends in handleLoginEvent.
        loginViewModel.loadVerificationToken()
    }

    private fun clearSession() {
        // LogoutService is resolved through Koin at call time; the guest account is not restored.
        get<LogoutService>()
            .logout(restoreGuestAccount = false)
    }

    private fun showLogoutDialog() {
        // Only a positive listener is set, so dismissing the dialog leaves the session untouched.
        DialogUtils.showConfirmDialog(
            context = requireContext(),
            title = R.string.logout_dialog_title,
            message = R.string.logout_dialog_message,
            positiveText = R.string.logout,
            positiveClickListener = { _, _ -> onLogoutConfirmed() }
        )
    }

    private fun onLogoutConfirmed() {
        clearSession()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            // Only RESULT_OK is handled for request code 1; cancelled or other results are
            // ignored.
            1 -> when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The chain stops if there is no data, no extras or no result key. If the
                        // key is present but maps to null, getString returns "" and that empty
                        // string is still sent for verification.
                        data
                            ?.extras
                            ?.takeIf {
                                it.containsKey(QRCodeScanActivity.RESULT_STRING)
                            }
                            ?.let {
                                it.getString(QRCodeScanActivity.RESULT_STRING, "") }
                            ?.let {
                                settingsViewModel.verifyQrCode(it)
                            }
                    }
                }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
