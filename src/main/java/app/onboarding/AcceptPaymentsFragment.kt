/*
 * Drives a payout verification screen with two buttons through an injected PayoutKycViewModel.
 * Button clicks and each onResume call into the view model. Three observers, registered in
 * onViewCreated and tied to viewLifecycleOwner, react to what comes back: the result stream sets
 * button state and icons, the loading flag shows or hides a progress dialog kept in `dialog`, and
 * the event stream opens snackbars, bottom sheets or the country picker. Several handlers reread
 * viewModel.getStatus() and do nothing while its value is null.
 */
package app.onboarding

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import app.navigation.ActionCallback
import org.koin.android.ext.android.inject
import countrypicker.CountryPicker
import tv.subs.android.R
import ui.BaseFragment
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.showErrorSnackbar
import app.ui.showErrorSnackbarIfAttached

class AcceptPaymentsFragment : BaseFragment() {
    companion object Factory {
        fun create() = AcceptPaymentsFragment()
    }

    /**
     * Resolved through Koin's inject delegate, so it is created on first access rather than at
     * construction.
     */
    private val viewModel: PayoutKycViewModel by inject()
    /**
     * Holds the progress dialog currently on screen so the next loading change can dismiss it;
     * null when none is shown.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_accept_payments, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Status is reloaded on every resume, including when the user comes back from another
        // screen.
        viewModel.loadStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).setOnClickListener {
            viewModel.reset()
        }

        requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).setOnClickListener {
            viewModel.showSupportedCountries()
        }

        // Both observer setups use viewLifecycleOwner, so they must run after the view exists and
        // are detached when it is destroyed.
        observeFlags()

        observeStateChanges()
    }

    private fun observeStateChanges() {
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                PayoutKycViewModel.KycStatus.KycRequired -> applyKycStatus()
                PayoutKycViewModel.KycStatus.KycNeedsBankAccount -> applyBankAccountState()
                PayoutKycViewModel.KycStatus.KycComplete -> applyNotReadyState()
                PayoutKycViewModel.KycStatus.KycNotAllowed -> showCloseDialog()
            }
        }
    }

    private fun observeFlags() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // A null value is ignored. A true value dismisses any existing dialog before showing a
            // new one, so two true values in a row leave only one dialog open.
            if (it != null) {
                val isActive = it
                if (isActive) {
                    dialog?.dismiss()
                    dialog = DialogUtils.showProgressDialog(requireContext(), R.string.common_status_processing)
                } else {
                    dialog?.dismiss()
                    dialog = null
                }
            }
        }
        // Each event type leads to exactly one UI reaction.
        viewModel.getEvents().observe(viewLifecycleOwner) {
            when (it) {
                is PayoutKycViewModel.PayoutKycEvent.LinkError -> showErrorSnackbarIfAttached(it.error)
                is PayoutKycViewModel.PayoutKycEvent.RedirectUrl ->
                    StripeLegalSheet {
                        // The callback may come from the parent fragment, the host context or the target fragment
                        val callback: ActionCallback? = (parentFragment as? ActionCallback) ?: (context as? ActionCallback) ?: targetFragment as? ActionCallback
                        // If none of the three candidates implements ActionCallback, this only
                        // logs, and the safe call below skips openUrl.
                        if (callback == null) {
                            LogUtils.log("There is no parent for ${this.javaClass.simpleName} implementing ${ActionCallback::class.java.simpleName} available.")
                        }
                        callback?.openUrl(it.redirectUrl)
                    }.show(requireActivity().supportFragmentManager, this.tag)
                is PayoutKycViewModel.PayoutKycEvent.StatusError -> {
                    requireActivity().showErrorSnackbar(it.error)
                    // After the snackbar, the screen is left through a back press.
                    requireActivity().onBackPressed()
                }
                // Idle opens the country picker rather than doing nothing.
                PayoutKycViewModel.PayoutKycEvent.Idle -> showCountryPicker()
                is PayoutKycViewModel.PayoutKycEvent.SupportedCountries -> {
                    // The lambda given to the sheet reloads status so the buttons reflect any bank
                    // account change.
                    BankAccountBottomSheet(it.supportedCountryList) {
                        viewModel.loadStatus()
                    }.show(requireActivity().supportFragmentManager, this.tag)
                }
            }
        }
    }

    /**
     * Used for KycComplete: both buttons are disabled and both show the verified icon.
     */
    private fun applyNotReadyState() {
        requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).setIconResource(R.drawable.icon_verified)
        requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).setIconResource(R.drawable.icon_verified)
    }

    /**
     * The accept button is disabled and marked verified, while the bank account button is enabled
     * and unmarked.
     */
    private fun applyBankAccountState() {
        requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).setIconResource(R.drawable.icon_verified)
        requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).icon = null
    }

    private fun applyKycStatus() {
        // The bank button's icon follows hasBankAccount, but the button is disabled either way,
        // and only the accept button is enabled.
        viewModel.getStatus().value?.also {
            if (!it.hasBankAccount) {
                requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).icon = null
            } else {
                requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).setIconResource(R.drawable.icon_verified)
            }
            requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).isEnabled = false
            requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).isEnabled = true
            requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).icon = null
        }
    }

    /**
     * The dialog cannot be cancelled, so its positive button, which backs out of the screen, is
     * the only way to dismiss it.
     */
    private fun showCloseDialog() {
        requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount).icon = null
        requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments).icon = null
        DialogUtils.showConfirmDialog(
            requireContext(),
            title = R.string.nft_stripe_kyc_not_allowed,
            message = R.string.common_ok,
            positiveClickListener = { _, _ ->
                requireActivity().onBackPressed()
            },
            cancelable = false
        )
    }

    /**
     * The picker receives the `country` fields joined by commas, so entries "a" and "b" become
     * "a,b". A null selection is ignored.
     */
    private fun showCountryPicker() {
        viewModel.getStatus().value?.also {
            val countries = it.supportedCountries
            CountryPicker.show(
                requireContext(),
                countries = countries.joinToString(",") { it.country }
            ) { country ->
                if (country != null) {
                    // Only after the user confirms the chosen country is a verification link
                    // requested.
                    DialogUtils.showAlertDialog(
                        requireContext(),
                        message = getString(R.string.nft_setup_payments_country, country.englishName)
                    ) { dialog, which ->
                        viewModel.requestKycLink(country)
                    }
                }
            }
        }
    }
}
