/*
 * Builds a generic alert dialog whose title, message and up to three buttons come from strings
 * saved in the fragment arguments. Each button press goes to the host as an AlertDialogCallback
 * call carrying the fragment tag. Both companion helpers write the same five keys, and
 * showWithResIds resolves resource ids to text first, so onCreateDialog only ever reads strings.
 * Any key left null leaves that part out of the dialog.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class AlertDialogFragment : DialogFragment() {

    /**
     * These hold already resolved text, not resource ids. Each is null when the arguments are
     * absent or that value was not given.
     */
    private val titleRes: String? by lazy { arguments?.getString(DIALOG_TITLE) }
    private val messageRes: String? by lazy { arguments?.getString(DIALOG_MESSAGE) }
    private val positiveRes: String? by lazy { arguments?.getString(DIALOG_POSITIVE) }
    private val negativeRes: String? by lazy { arguments?.getString(DIALOG_NEGATIVE) }
    private val neutralRes: String? by lazy { arguments?.getString(DIALOG_NEUTRAL) }
    /**
     * Resolved lazily, so a host without the interface only fails with IllegalStateException on
     * the first button press. The lookup order is parent fragment, target fragment, activity.
     */
    private val callback: AlertDialogCallback by lazy {
        (parentFragment as? AlertDialogCallback)
            ?: targetFragment as? AlertDialogCallback
            ?: activity as? AlertDialogCallback
            ?: throw IllegalStateException("Creator must implement AlertDialogCallback")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tag = tag ?: "AlertDialogFragment"
        val dialog = AlertDialog.Builder(requireContext()).apply {
            titleRes?.let { setTitle(it) }
            messageRes?.let { setMessage(it) }
            // Buttons pass only the tag and leave the payload null, so a host showing several of
            // these dialogs tells them apart by tag.
            positiveRes?.let { setPositiveButton(it) { _, _ -> callback.onPositiveClicked(tag) } }
            negativeRes?.let { setNegativeButton(it) { _, _ -> callback.onNegativeClicked(tag) } }
            neutralRes?.let { setNeutralButton(it) { _, _ -> callback.onNeutralClicked(tag) } }
        }.show()
        return dialog
    }

    companion object {

        private const val DIALOG_TITLE = "dialog_title"
        private const val DIALOG_MESSAGE = "dialog_message"
        private const val DIALOG_POSITIVE = "dialog_positive"
        private const val DIALOG_NEGATIVE = "dialog_negative"
        private const val DIALOG_NEUTRAL = "dialog_neutral"

        /**
         * Resolves the text with the given context before the fragment exists. For example,
         * positiveRes = null gives a null entry and no positive button.
         */
        fun showWithResIds(
            titleRes: Int? = null,
            messageRes: Int? = null,
            positiveRes: Int? = null,
            negativeRes: Int? = null,
            neutralRes: Int? = null,
            tag: String = "AlertDialogFragment",
            fragmentManager: FragmentManager,
            context: Context
        ) = AlertDialogFragment()
            .apply {
                arguments = bundleOf(
                    DIALOG_TITLE to titleRes.resolveString(context),
                    DIALOG_MESSAGE to messageRes.resolveString(context),
                    DIALOG_POSITIVE to positiveRes.resolveString(context),
                    DIALOG_NEGATIVE to negativeRes.resolveString(context),
                    DIALOG_NEUTRAL to neutralRes.resolveString(context)
                )
            }
            .show(fragmentManager, tag)

        fun showWithTexts(
            title: String? = null,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            neutralText: String? = null,
            tag: String = "AlertDialogFragment",
            fragmentManager: FragmentManager
        ) = AlertDialogFragment()
            .apply {
                arguments = bundleOf(
                    DIALOG_TITLE to title,
                    DIALOG_MESSAGE to message,
                    DIALOG_POSITIVE to positiveText,
                    DIALOG_NEGATIVE to negativeText,
                    DIALOG_NEUTRAL to neutralText
                )
            }
            .show(fragmentManager, tag)

        /**
         * A null id stays null; any other id is passed to Context.getString.
         */
        private fun Int?.resolveString(context: Context) = this?.let { context.getString(it) }
    }
}
