/*
 * Every method ends in one or both of two actions: a Log.e under the ErrorHandler tag, or a new
 * ErrorInfo wrapping the throwable. handle, handleError and logAndGetUserError log and return an
 * ErrorInfo. getErrorInfo, parseError and toErrorInfo only build an ErrorInfo, and report,
 * reportError and logError only log.
 */
package errors

import android.util.Log
import androidx.annotation.StringRes

/**
 * Logs failures and turns them into the ErrorInfo the screens show.
 */
class ErrorHandler {

    fun logInternal(throwable: Throwable) {
        // Logs the throwable's own message, which may be null.
        Log.e(TAG, throwable.message, throwable)
    }

    fun logInternal(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun handle(throwable: Throwable, @StringRes messageResId: Int? = null): ErrorInfo {
        logInternal(throwable)
        return ErrorInfo(throwable, messageResId)
    }

    fun handleError(throwable: Throwable): ErrorInfo = handle(throwable)

    /**
     * The given message is only logged; the returned ErrorInfo carries no message resource.
     */
    fun handleError(throwable: Throwable, message: String): ErrorInfo {
        logInternal(throwable, message)
        return ErrorInfo(throwable)
    }

    fun logAndGetUserError(throwable: Throwable, @StringRes messageResId: Int? = null): ErrorInfo =
        handle(throwable, messageResId)

    fun getErrorInfo(throwable: Throwable, @StringRes messageResId: Int): ErrorInfo = ErrorInfo(throwable, messageResId)

    fun parseError(throwable: Throwable): ErrorInfo = ErrorInfo(throwable)

    fun toErrorInfo(throwable: Throwable): ErrorInfo = ErrorInfo(throwable)

    fun report(throwable: Throwable) = logInternal(throwable)

    fun reportError(throwable: Throwable) = logInternal(throwable)

    fun logError(throwable: Throwable) = logInternal(throwable)

    companion object {
        private const val TAG = "ErrorHandler"
    }
}
