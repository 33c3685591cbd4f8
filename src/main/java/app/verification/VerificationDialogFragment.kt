/*
 * Shows a message dialog whose neutral button asks VerificationViewModel for a verification token
 * instead of closing the dialog. Loading changes drive a progress dialog. A token result is handed
 * to the hosting context as an ActionCallback before the dialog closes, while an error shows a
 * snackbar and leaves the dialog open for another try.
 */
package app.verification

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog.Builder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bundles.toBundle
import app.navigation.ActionCallback
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.showErrorSnackbarIfAttached
import tv.subs.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationDialogFragment : DialogFragment() {
    private val viewModel by viewModel<VerificationViewModel>()

    /**
     * Read lazily from the arguments set by show; it is null if the fragment was created without
     * them, which leaves the dialog with no message.
     */
    private val message by lazy {
        arguments?.getString("dialog_message")
    }

    private var alertDialog: AlertDialog? = null

    private fun observeLoading() {
        viewModel.loading.observe(this) {
            handleLoading(it)
        }
    }

    /**
     * Every loading change first dismisses the current progress dialog, so true replaces it with a
     * new one and false just closes it.
     */
    private fun handleLoading(isLoading: Boolean) {
        alertDialog?.dismiss()
        if (isLoading) {
            alertDialog = DialogUtils.showProgressDialog(requireContext())
        }
    }

    private fun observeResult() {
        viewModel.uiState.observe(this) {
            handleResult(it)
        }
    }

    /**
     * On Success the token goes to the context only if it implements ActionCallback, otherwise a
     * log line is written; either way the dialog closes.
     */
    private fun handleResult(result: VerificationViewModel.UiState) {
        when (result) {
            is VerificationViewModel.UiState.Success -> {
                val context = requireContext()
                val callback = context as? ActionCallback
                if (callback == null) {
                    LogUtils.log("Could not cast to ${ActionCallback::class.java.simpleName}.")
                } else {
                    callback.onSuccess(result.token)
                }
                dismiss()
            }

            is VerificationViewModel.UiState.Failure ->
                showErrorSnackbarIfAttached(result.error)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        observeResult()
        observeLoading()
        val dialog = Builder(requireContext(), R.style.DarkDialog)
            .setPositiveButton(R.string.common_ok) { dialog, which ->
                onPositiveClick(dialog, which)
            }
            .setNeutralButton(R.string.common_learn_more) { dialog, which ->
                onNeutralClick(dialog, which)
            }
            .setMessage(message)
            .create()
        // The dialog is shown before its button is fetched, because AlertDialog creates its
        // buttons only when shown and getButton returns null before then.
        dialog.show()
        // Replacing the neutral button's listener stops its default dismiss, so the dialog stays
        // up while the token loads; the builder's neutral handler no longer runs.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
            onRetryClick(it)
        }
        return dialog
    }

    private fun onRetryClick(view: View) {
        viewModel.loadVerificationToken()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // pass
    }

    private fun onNeutralClick(dialog: DialogInterface, which: Int) {
        // pass
    }

    companion object {
        fun show(
            @StringRes messageId: Int = R.string.error_requires_user_verification,
            tag: String = "RequiresUserVerificationDialogFragment",
            fragmentManager: FragmentManager,
            context: Context
        ) {
            val instance = VerificationDialogFragment()
            // The message is resolved to text here, so the fragment rebuilds it from its arguments
            // alone.
            instance.arguments = toBundle("dialog_message" to context.getString(messageId))
            instance.show(fragmentManager, tag)
        }
    }
}
