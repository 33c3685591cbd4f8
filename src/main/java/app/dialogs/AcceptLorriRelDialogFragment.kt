/*
 * Shows a three-button confirmation for a post and reports the user's choice, with the post id, to
 * whichever host implements AlertDialogCallback. The companion show stores the id in the
 * arguments, and onCreateDialog reads it back lazily. The host is only looked up when a button is
 * first pressed.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.Logger as LogUtils
import tv.subs.android.R

class AcceptLorriRelDialogFragment : DialogFragment() {

    /**
     * Looked up on first use in this order: parent fragment, then context, then target fragment.
     * When all three miss, it logs once and stays null, so button presses then do nothing.
     */
    private val callback: AlertDialogCallback? by lazy {
        (parentFragment as? AlertDialogCallback)
            ?: context as? AlertDialogCallback
            ?: (targetFragment as? AlertDialogCallback).also {
                if (it == null) LogUtils.log("There is no parent for ${this::class.java.simpleName} implementing ${AlertDialogCallback::class.java.simpleName} available.")
            }
    }

    /**
     * requireArguments throws if the fragment was created without arguments; a missing key reads
     * as 0.
     */
    private val postId by lazy { requireArguments().getLong(POST_ID) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tag = tag ?: "AcceptLorriRelDialogFragment"
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.lorrirel_accept_dialog_title)
            setMessage(R.string.lorrirel_accept_dialog_message)
            setPositiveButton(R.string.lorrirel_accept_dialog_linked_and_gallery) { _, _ ->
                callback?.onPositiveClicked(tag, postId)
            }
            setNegativeButton(R.string.lorrirel_accept_dialog_only_linked) { _, _ ->
                callback?.onNegativeClicked(tag, postId)
            }
            // Cancel notifies no callback; it only closes the dialog.
            setNeutralButton(R.string.common_cancel) { _, _ ->
                dismiss()
            }
            setCancelable(true)
        }.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
    }

    companion object {

        private const val POST_ID = "PostId"

        fun show(
            postId: Long,
            tag: String = "AcceptLorriRelDialogFragment",
            fragmentManager: FragmentManager
        ) = AcceptLorriRelDialogFragment()
            .apply {
                arguments = bundleOf(
                    POST_ID to postId
                )
            }
            .show(fragmentManager, tag)
    }
}
