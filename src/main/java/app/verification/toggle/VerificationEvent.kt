/*
 * One-off signals the toggle screen reacts to: dialog or snackbar.
 */
package app.verification.toggle

import androidx.annotation.StringRes

sealed class VerificationEvent {
    object NotVerified : VerificationEvent()
    data class Error(@StringRes val errorRes: Int) : VerificationEvent()
}
