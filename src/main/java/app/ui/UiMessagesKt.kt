/*
 * Extension functions that show snackbars and toasts from activities, fragments and views. The
 * fragment and view versions forward to the host activity and do nothing when there is none. Error
 * versions show a BadRequestException's original message when the error carries one; otherwise
 * they show the ErrorInfo's message resource. Two snackbar styles exist. One is indefinite with an
 * OK button, placed on the content view. The other is long, placed on snackbarPos when present and
 * anchored to the container view.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.instabug.all.R as InstabugR
import exception.BadRequestException
import tv.subs.android.R
import errors.ErrorInfo

fun Activity.showSnackbarRes(messageRes: Int) {
    getString(messageRes).let { showSnackbar(it) }
}

fun Activity.showSnackbar(message: String) {
    // If the activity has no content view yet, nothing is shown.
    val content: View = findViewById(android.R.id.content) ?: return

    // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is dismissed. The text is
    // allowed five lines so long messages are not cut off.
    Snackbar
        .make(content, message, -2)
        .setAction(getString(R.string.common_ok), ::onActionClick)
        .apply { view.findViewById<TextView>(InstabugR.id.snackbar_text).maxLines = 5 }
        .show()
}

// The action only dismisses the snackbar, which happens on its own
private fun onActionClick(view: View) {
}

/**
 * This routes to the indefinite OK snackbar, unlike showSnackbarResIfAttached, which uses the
 * timed anchored one.
 */
fun Fragment.showSnackbarResIfAttachedLegacy(messageRes: Int) {
    activity?.showSnackbarRes(messageRes)
}

fun Fragment.showSnackbarResIfAttached(messageRes: Int) = activity?.showActivitySnackbarRes(messageRes)

fun Fragment.showSnackbarIfAttached(message: String) = activity?.showActivitySnackbar(message)

fun Fragment.showErrorSnackbarIfAttached(error: ErrorInfo) = activity?.showErrorSnackbar(error)

fun Activity.showActivitySnackbarRes(messageRes: Int) {
    getString(messageRes).let { showActivitySnackbar(it) }
}

fun Activity.showActivitySnackbar(message: String) {
    // Prefers the snackbarPos view and falls back to the content view. If neither exists, nothing
    // is shown.
    val content: View = findViewById(R.id.snackbarPos) ?: findViewById(android.R.id.content)
    ?: return
    val snackbar = Snackbar
        .make(content, message, 0)

    // When a container view exists, the snackbar is anchored to it so it appears above that view.
    findViewById<View>(R.id.container)
        ?.run {
            snackbar.setAnchorView(this)
        }

    snackbar.show()
}

/**
 * showSnackbar returns Unit, never null, so the resource fallback runs only when the exception is
 * not a BadRequestException.
 */
fun Activity.showErrorSnackbar(error: ErrorInfo) {
    (error.exception as? BadRequestException)?.run {
        showSnackbar(originalMessage)
    } ?: showSnackbarRes(error.messageResId)
}

fun View.showViewSnackbarRes(messageRes: Int) {
    if (context is Activity) {
        (context as Activity).showActivitySnackbarRes(messageRes)
    }
}

fun View.showViewSnackbar(message: String) {
    if (context is Activity) {
        (context as Activity).showActivitySnackbar(message)
    }
}

fun View.showViewErrorSnackbar(error: ErrorInfo) {

    if (context is Activity) {
        (context as Activity).showErrorSnackbar(error)
    }
}

/**
 * Indefinite snackbar on this view itself. Its retry button runs func.
 */
fun View.showSnackbarWithAction(message: String, func: () -> Unit) {
    Snackbar
        .make(this, message, -2)
        .setAction(context.getString(R.string.retry)) { func() }
        .show()
}

fun Context.showToastRes(messageRes: Int, length: Int = Toast.LENGTH_SHORT) {
    getString(messageRes).let { showToast(it, length) }
}

fun Context.showToast(message: String, length: Int) {
    Toast.makeText(this, message, length).show()
}

/**
 * Errors default to a long toast, while plain resource toasts default to short.
 */
fun Context.showErrorToast(error: ErrorInfo, length: Int = Toast.LENGTH_LONG) {
    (error.exception as? BadRequestException)?.run {
        showToast(originalMessage, length)
    } ?: showToastRes(error.messageResId, length)
}

fun Fragment.showFragmentToastRes(messageRes: Int, length: Int = Toast.LENGTH_SHORT) {
    activity?.showToastRes(messageRes, length)
}

fun Fragment.showFragmentErrorToast(serviceError: ErrorInfo, length: Int = Toast.LENGTH_LONG) {
    activity?.showErrorToast(serviceError, length)
}
