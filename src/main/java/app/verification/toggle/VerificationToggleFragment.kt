/*
 * Base screen holding one switch whose label and view model come from subclasses. Once the view
 * exists it observes the view model's events, toggle state and loading flag, each bound to the
 * view lifecycle, and forwards every switch click to onToggle. The view model answers through
 * those streams: result sets the switch, loading shows or hides a progress dialog, and events
 * either show a snackbar or open the verification dialog.
 */
package app.verification.toggle

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.DialogUtils
import app.ui.showSnackbarResIfAttached
import app.verification.VerificationDialogFragment
import kotlinx.android.synthetic.main.fragment_verification_toggle.switchOnlyVerified
import tv.subs.android.R

abstract class VerificationToggleFragment : Fragment() {

    private var verifyDialog: AlertDialog? = null

    protected abstract val viewModel: VerificationToggleViewModel

    @get:StringRes
    protected abstract val toggleLabel: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_verification_toggle, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            eventsLiveData.observe(viewLifecycleOwner) { handleEvent(it) }
            result.observe(viewLifecycleOwner) { switchOnlyVerified.isChecked = it.isToggled }
            loading.observe(viewLifecycleOwner) { showLoadingDialog(it) }
        }

        switchOnlyVerified.setText(toggleLabel)
        // isChecked is read after the click has flipped it, so it carries the state the user asked
        // for.
        switchOnlyVerified.setOnClickListener { viewModel.onToggle(switchOnlyVerified.isChecked) }
    }

    private fun handleEvent(event: VerificationEvent) {
        when (event) {
            is VerificationEvent.Error ->
                showSnackbarResIfAttached(event.errorRes)

            is VerificationEvent.NotVerified -> {
                VerificationDialogFragment.show(
                    R.string.verification_required_for_single_country,
                    OnlyVerifiedUsersHideContentString,
                    childFragmentManager,
                    requireContext()
                )
            }
        }
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        // Any open dialog is closed first, so a repeated true never stacks dialogs and false only
        // closes one.
        verifyDialog?.dismiss()
        if (isLoading) {
            verifyDialog = DialogUtils.showProgressDialog(requireContext())
        }
    }

    private companion object {
        private const val OnlyVerifiedUsersHideContentString = "user_not_verified"
    }
}
