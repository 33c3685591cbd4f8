/*
 * Callbacks through which a presenter reports save, load and username-check results to its screen
 * and drives loading, messages, toasts, navigation and retry.
 */
package app.login

import androidx.annotation.StringRes
import errors.ErrorInfo

interface ProfileView {
    fun onSaveComplete()
    fun onUserLoaded(errorInfo: ErrorInfo)

    fun onFinished()
    fun onBackPressed()
    fun onUsernameChecked(testedUsername: String, userExists: Boolean)

    fun setLoading(loading: Boolean)

    fun showMessage(@StringRes res: Int)

    fun onNavigateBack()

    fun showToast(verification: String)

    fun onRetry()

    fun isFullscreen(): Boolean
}
