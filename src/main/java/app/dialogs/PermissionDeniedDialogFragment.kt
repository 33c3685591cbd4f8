/*
 * Shows a non-cancelable notice that a permission was denied. One button calls openSettings on the
 * context, and a cancel button is reported to the host through AlertDialogCallback. The message
 * resource id travels in the arguments from the companion show to onCreateDialog.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.Logger as LogUtils
import app.ui.openSettings
import tv.subs.android.R

class PermissionDeniedDialogFragment : DialogFragment() {

    private val callback: AlertDialogCallback? by lazy {
        (parentFragment as? AlertDialogCallback)
            ?: context as? AlertDialogCallback
            ?: (targetFragment as? AlertDialogCallback).also {
                if (it == null) LogUtils.log("There is no parent for ${this::class.java.simpleName} implementing ${AlertDialogCallback::class.java.simpleName} available.")
            }
    }

    /**
     * Read as an Int resource id; a missing key yields 0.
     */
    private val messageRes by lazy { requireArguments().getInt(DIALOG_MESSAGE) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tag = tag ?: "PermissionDeniedDialogFragment"
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setMessage(messageRes)
            // The settings button informs no callback.
            setPositiveButton(R.string.common_settings) { _, _ ->
                requireContext().openSettings()
            }
            setNegativeButton(R.string.common_cancel) { _, _ ->
                callback?.onNegativeClicked(tag)
            }
            // Together with onStart, this forces the user to pick a button: back presses and
            // outside touches do not close the dialog.
            setCancelable(false)
        }.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
    }

    companion object {

        private const val DIALOG_MESSAGE = "dialog_message"

        /**
         * Uses the storage-denied text when no message is given.
         */
        fun show(
            messageRes: Int = R.string.permission_storage_Denied,
            tag: String = "PermissionDeniedDialogFragment",
            fragmentManager: FragmentManager
        ) = PermissionDeniedDialogFragment()
            .apply {
                arguments = bundleOf(
                    DIALOG_MESSAGE to messageRes
                )
            }
            .show(fragmentManager, tag)
    }
}
