/*
 * Implements the host side of ActionCallback against the Context last bound. Fragment operations
 * need a FragmentActivity, while keyboard, snackbar and recreate need an Activity; each quietly
 * does nothing when the context is missing or of the wrong kind. The loading dialog is kept
 * between calls so repeated showLoading calls do not stack dialogs. The named link methods all go
 * through openUrl, using paths under one site root.
 */
package app.navigation

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.DialogUtils
import app.ui.hideKeyboard
import app.ui.showSnackbarRes
import tv.subs.android.R

/**
 * Carries out the ActionCallback requests of the activity bound in bindContext: back stack,
 * keyboard, loading dialog, links and error messages.
 */
class NavigationDelegate : ActionCallback {

    private var context: Context? = null

    private var loadingDialog: AlertDialog? = null

    /**
     * Stored only: nothing in this class reads it after setAuthToken.
     */
    var authToken: String? = null
        private set

    private val fragmentManager: FragmentManager?
        get() = (context as? FragmentActivity)?.supportFragmentManager

    fun bindContext(context: Context) {
        this.context = context
    }

    override fun clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Without a focused view, the window's decor view is used, so the keyboard can still be
     * hidden.
     */
    override fun hideKeyboard() {
        (context as? Activity)?.let { it.currentFocus ?: it.window?.decorView }?.hideKeyboard()
    }

    override fun popBackStackTo(transaction: String) {
        // Flag 0 pops down to the named transaction but keeps that entry; if no entry has that
        // name, nothing is popped.
        fragmentManager?.popBackStack(transaction, 0)
    }

    override fun showLoading() {
        val context = context ?: return
        // Example: two showLoading calls in a row create one dialog; after dismissLoading, the
        // next call creates a new one.
        if (loadingDialog?.isShowing != true) {
            loadingDialog = DialogUtils.showProgressDialog(context)
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
        // Cleared so the next showLoading builds a fresh dialog instead of checking a dismissed
        // one.
        loadingDialog = null
    }

    override fun setAuthToken(token: String) {
        authToken = token
    }

    override fun openUrl(url: String) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showError() {
        (context as? Activity)?.showSnackbarRes(R.string.error_generic)
    }

    override fun clearError() {
        // Clearing an error only dismisses the loading dialog; a snackbar already shown is left
        // alone.
        dismissLoading()
    }

    /**
     * Recreating the activity rebuilds its screens, which is how data is refreshed here.
     */
    override fun refreshData() {
        (context as? Activity)?.recreate()
    }

    override fun onDataProtectionClick() = openDataPolicy()

    override fun onTermsClick() = openTermsAndConditions()

    /**
     * The token is appended to the verification path as is, so onVerificationTokenLoaded and
     * startVerification open the same page.
     */
    override fun startVerification(token: String) = openUrl(VERIFICATION_URL + token)

    override fun onVerificationTokenLoaded(token: String) = startVerification(token)

    override fun openDataPolicy() = openUrl(DATA_POLICY_URL)

    override fun openForContentCreators() = openUrl(FOR_CONTENT_CREATORS_URL)

    override fun openCommunityGuidelines() = openUrl(COMMUNITY_GUIDELINES_URL)

    override fun openFaq() = openUrl(FAQ_URL)

    override fun openImpressum() = openUrl(IMPRESSUM_URL)

    override fun openTermsAndConditions() = openUrl(TERMS_AND_CONDITIONS_URL)

    companion object {
        // Every link constant below shares this site root and adds one path to it.
        private const val WEBSITE_URL = "https://www.videoplatform.example/"
        const val FAQ_URL = WEBSITE_URL + "faq"
        const val FOR_CONTENT_CREATORS_URL = WEBSITE_URL + "creators"
        const val COMMUNITY_GUIDELINES_URL = WEBSITE_URL + "communityguidelines"
        const val TERMS_AND_CONDITIONS_URL = WEBSITE_URL + "terms"
        const val DATA_POLICY_URL = WEBSITE_URL + "datapolicy"
        const val IMPRESSUM_URL = WEBSITE_URL + "impressum"
        const val VERIFICATION_URL = WEBSITE_URL + "verification/"
    }
}
