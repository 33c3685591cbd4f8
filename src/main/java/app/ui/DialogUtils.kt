/*
 * Static helpers that build dialogs in the app's custom AlertDialog style, show them at once, and
 * return the shown dialog so the caller can dismiss it later. Titles and messages are set only
 * when the argument is non-null, and confirm-dialog buttons are added only when their text is
 * given. The progress dialog cannot be cancelled by the user, so its caller must dismiss it.
 */
package app.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import tv.subs.android.R

class DialogUtils {

    companion object {

        /**
         * Always shows OK and Cancel; Cancel has no listener so it only dismisses, and a null
         * okListener leaves OK only dismissing as well.
         */
        fun showAlertDialog(
            context: Context,
            @StringRes title: Int? = null,
            message: String? = null,
            okListener: DialogInterface.OnClickListener? = null
        ): AlertDialog {
            val builder = AlertDialog.Builder(context, R.style.AlertDialog_AppCompat_Custom)

            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }
            builder.setPositiveButton(R.string.ok, okListener)
            builder.setNegativeButton(R.string.cancel, null)

            return builder.show()
        }

        /**
         * A button is added only when its text resource is given, so a listener passed without its
         * text is ignored. With cancelable false, Back does not close the dialog and only a button
         * or the caller can.
         */
        fun showConfirmDialog(
            context: Context,
            @StringRes title: Int? = null,
            @StringRes message: Int,
            @StringRes positiveText: Int? = null,
            @StringRes negativeText: Int? = null,
            @StringRes neutralText: Int? = null,
            positiveClickListener: DialogInterface.OnClickListener? = null,
            negativeClickListener: DialogInterface.OnClickListener? = null,
            neutralClickListener: DialogInterface.OnClickListener? = null,
            cancelable: Boolean = true
        ): AlertDialog {
            val builder = AlertDialog.Builder(context, R.style.AlertDialog_AppCompat_Custom)

            title?.let { builder.setTitle(it) }
            builder.setMessage(message)
            positiveText?.let { builder.setPositiveButton(it, positiveClickListener) }
            negativeText?.let { builder.setNegativeButton(it, negativeClickListener) }
            neutralText?.let { builder.setNeutralButton(it, neutralClickListener) }
            builder.setCancelable(cancelable)

            return builder.show()
        }

        /**
         * -1 is the default that means no message; the dialog is then shown without text.
         */
        fun showProgressDialog(context: Context, @StringRes message: Int = -1): AlertDialog {
            val dialog = ProgressDialog(context, R.style.AlertDialog_AppCompat_Custom)

            if (message != -1) dialog.setMessage(context.getString(message))

            dialog.setCancelable(false)
            dialog.show()

            return dialog
        }

        /**
         * No buttons are added, so the dialog closes only by being cancelled or dismissed by the
         * caller.
         */
        fun showInfoDialog(context: Context, @StringRes title: Int? = null, message: String? = null): AlertDialog {
            val builder = AlertDialog.Builder(context, R.style.AlertDialog_AppCompat_Custom)

            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }

            return builder.show()
        }
    }
}
