/*
 * Collects bank account details in a bottom sheet and passes each input to
 * AcceptPaymentsViewModel, which is built with the supported country list. onViewCreated limits
 * the country picker to supported countries, wires the text fields, the account-type spinner and
 * the submit button, and then starts observing. The view model sends back the currency options,
 * whether submit is enabled, IBAN or routing-number visibility, routing number text, loading state
 * and the outcome. A saved outcome closes the sheet and calls successListener, while picker
 * selections are passed to the view model starting from the first listed country.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.sheets.ConfigurableBottomSheet
import app.ui.addTextChangeListener
import app.ui.setTextAndCursorAtEnd
import app.ui.setVisibleOrGone
import app.ui.showErrorToast
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryPickerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tv.subs.android.R
import tv.subs.android.model.dto.SupportedCountry
import tv.subs.android.ui.profile.settings.AcceptPaymentsViewModel

/**
 * Bottom sheet for providing bank account info
 */
class BankAccountBottomSheet(private val supportedCountryList: List<SupportedCountry> = emptyList(), private val successListener: (() -> Unit) = {}) : ConfigurableBottomSheet() {

    // Koin creates the view model lazily with supportedCountryList as its parameter, so only the
    // list passed to this sheet's constructor reaches it.
    private val viewModel: AcceptPaymentsViewModel by viewModel { parametersOf(supportedCountryList) }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_bank_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CountryPickerView>(R.id.countryPicker).apply {
            // Only offer the countries that are supported for payouts
            with(cpViewHelper) {
                // Picker countries are kept when their alpha2 code equals some supported entry's
                // country field; for example, supported [US, GB] leaves just those two entries, in
                // the picker's own order.
                val supportedAlpha2Codes = supportedCountryList.map { it.country }
                cpDataStore = cpDataStore.copy(countries = cpDataStore.countryList.filter {
                    supportedAlpha2Codes.contains(it.alpha2)
                }.toMutableList())
            }
        }
        requireView().findViewById<MaterialButton>(R.id.submitButton).setOnClickListener {
            // Submitting has no direct result here; success or failure arrives through uiState,
            // which observeViewModel handles.
            viewModel.submit()
        }

        requireView().findViewById<EditText>(R.id.etFullName).addTextChangeListener {
            // Every text change is forwarded immediately, so the view model always holds the
            // current field contents.
            viewModel.setFullName(it)
        }

        requireView().findViewById<EditText>(R.id.etAccountNumber).addTextChangeListener {
            viewModel.setAccountNumber(it)
        }

        requireView().findViewById<EditText>(R.id.etRoutingNumber).addTextChangeListener {
            viewModel.setRoutingNumber(it)
        }

        setupAccountTypeSpinner()
        // Observing last means the default country selection at the end of observeViewModel
        // happens after all input listeners are attached.
        observeViewModel()
    }

    //region helper methods
    private fun setupAccountTypeSpinner() {
        // Spinner entries follow AccountType.values() order, so the position passed to
        // selectAccountType matches that enum's ordinal.
        requireView().findViewById<AppCompatSpinner>(R.id.sAccountHolderType).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.selectAccountType(position)
                }
            }
            adapter = ArrayAdapter(requireContext(),
                    android.R.layout.simple_spinner_item,
                    AcceptPaymentsViewModel.AccountType.values().map { getString(it.stringRes) }).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
    }

    private fun setupCurrencySpinner(currencies: List<String>) {
        // Runs on each currencyOptions emission and replaces the adapter, so the position sent to
        // selectCurrency indexes the most recently emitted list.
        requireView().findViewById<AppCompatSpinner>(R.id.sCurrency).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.selectCurrency(position)
                }
            }
            adapter = ArrayAdapter(requireContext(),
                    android.R.layout.simple_spinner_item,
                    currencies.toTypedArray()).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
    }

    private fun observeViewModel() {

        viewModel.currencyOptions.observe(viewLifecycleOwner) {
            // Null emissions are ignored, leaving whatever currency list the spinner already has.
            it?.let { setupCurrencySpinner(it) }
        }
        viewModel.submitEnabled.observe(viewLifecycleOwner) {
            it?.let { requireView().findViewById<MaterialButton>(R.id.submitButton).isEnabled = it }
        }
        // A true flag hides the routing number field and shows the IBAN prefix label, and false
        // does the reverse.
        viewModel.ibanFlag.observe(viewLifecycleOwner) {
            it?.let {
                requireView().findViewById<View>(R.id.tilRoutingNumber).setVisibleOrGone(!it)
                requireView().findViewById<View>(R.id.ibanPrefix).setVisibleOrGone(it)
            }
        }

        viewModel.routingNumberLive.observe(viewLifecycleOwner) {
            it?.let {
                // The view model can rewrite the routing number, and the cursor is placed at the
                // end so typing continues after the new text.
                requireView().findViewById<EditText>(R.id.etRoutingNumber).setTextAndCursorAtEnd(it)
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // Only ErrorState and SavedState are handled, and any other state leaves the sheet
            // unchanged.
            when (it) {
                is AcceptPaymentsViewModel.UiState.ErrorState -> requireContext().showErrorToast(it.error)
                AcceptPaymentsViewModel.UiState.SavedState -> {
                    // The sheet is dismissed before successListener runs.
                    dismiss()
                    successListener.invoke()
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            it?.let { requireView().findViewById<View>(R.id.loadingProgress).setVisibleOrGone(it) }
        }

        requireView().findViewById<CountryPickerView>(R.id.countryPicker).run {
            with(cpViewHelper) {
                selected.observe(viewLifecycleOwner) {
                    it?.let {
                        // The IBAN prefix label shows the selected country's two-letter code.
                        requireView().findViewById<TextView>(R.id.ibanPrefix).text = it.alpha2
                        viewModel.selectCountry(it)
                    }
                }
                // Selecting the first listed country triggers the observer above and sets the view
                // model's initial country, so countryList must be non-empty or the index throws.
                setSelected(cpDataStore.countryList[0])
            }

        }
    }
    //endregion

}
