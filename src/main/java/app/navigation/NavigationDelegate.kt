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

    var authToken: String? = null
        private set

    private val fragmentManager: FragmentManager?
        get() = (context as? FragmentActivity)?.supportFragmentManager

    fun bindContext(context: Context) {
        this.context = context
    }

    override fun clearBackStack() {
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun hideKeyboard() {
        (context as? Activity)?.let { it.currentFocus ?: it.window?.decorView }?.hideKeyboard()
    }

    override fun popBackStackTo(transaction: String) {
        fragmentManager?.popBackStack(transaction, 0)
    }

    override fun showLoading() {
        val context = context ?: return
        if (loadingDialog?.isShowing != true) {
            loadingDialog = DialogUtils.showProgressDialog(context)
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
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
        dismissLoading()
    }

    override fun refreshData() {
        (context as? Activity)?.recreate()
    }
}
