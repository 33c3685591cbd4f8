/*
 * Collects bank payout details for one user and submits them through PayoutService. The screen
 * passes each input through a setter or selector, and each of them ends by calling
 * updateSubmitEnabled, which recomputes submitEnabled from the current field values, the selected
 * country and the selected currency. Choosing a supported country also publishes its currency list
 * and IBAN flag, and clears the routing number for IBAN countries. submit posts one of two request
 * shapes depending on the country's IBAN flag, reports the outcome through uiState, and on success
 * marks the cached user as having a host account.
 */
package tv.subs.android.ui.profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.country.CpCountry
import errors.ErrorInfo
import app.events.ViewState
import io.PayoutService
import kotlinx.coroutines.launch
import services.UserProviderService
import tv.subs.android.R
import tv.subs.android.model.dto.SupportedCountry
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import kotlin.collections.getOrNull

internal class AcceptPaymentsViewModel(
    private val supportedCountries: List<SupportedCountry>,
    private val acceptPaymentsUseCase: PayoutService,
    private val userProvider: UserProviderService
) : ResultViewModel<Any>() {

    private var selectedCurrency: String? = null
    private val selectedCountry = MutableLiveData<SupportedCountry?>()
    private val currencies = MutableLiveData<List<String>>()
    val currencyOptions: LiveData<List<String>> = currencies

    private val uiStateEvent = SingleLiveEvent<UiState>()
    val uiState: LiveData<UiState> get() = uiStateEvent

    private val submitEnabledState = MutableLiveData<Boolean?>(false)
    val submitEnabled: LiveData<Boolean?> = submitEnabledState

    private val ibanFlagState = MutableLiveData<Boolean?>(null)
    val ibanFlag: LiveData<Boolean?> = ibanFlagState

    private val fullName = MutableLiveData<String?>(null)
    private val accountType = MutableLiveData<AccountType?>(AccountType.Individual)
    private val accountNumber = MutableLiveData<String?>(null)
    private val routingNumber = MutableLiveData("")
    val routingNumberLive: LiveData<String> = routingNumber

    private fun updateSubmitEnabled() {
        // A routing number is only needed when the country does not use IBAN
        val routingNumberRequired = ibanFlagState.value != false || routingNumber.value.isNullOrEmpty().not()
        val enabled = fullName.value != null && accountType.value != null
                && accountNumber.value != null && selectedCountry.value != null
                && selectedCurrency != null && routingNumberRequired
        submitEnabledState.value = enabled
    }

    fun selectAccountType(index: Int) {
        // The index must be 0 or 1, matching the declaration order Individual, Business; any other
        // value throws.
        accountType.value = AccountType.values()[index]
        updateSubmitEnabled()
    }

    fun selectCountry(country: CpCountry) {
        // A country missing from supportedCountries leaves the earlier selection, currencies and
        // flag untouched.
        supportedCountries.find { it.country == country.alpha2 }?.let {
            selectedCountry.value = it
            currencies.value = it.currencies
            ibanFlagState.value = it.isIban
            if (it.isIban) {
                setRoutingNumber("")
            }
        }
        updateSubmitEnabled()
    }

    fun selectCurrency(index: Int) {
        // An index outside the published list yields null, which keeps submit disabled.
        selectedCurrency = currencyOptions.value?.getOrNull(index)
        updateSubmitEnabled()
    }

    fun setFullName(fullName: String) {
        // Empty input is stored as null so that it counts as missing in updateSubmitEnabled.
        this.fullName.value = fullName.takeIf { it.isNotEmpty() }
        updateSubmitEnabled()
    }

    fun setAccountNumber(accountNumber: String) {
        this.accountNumber.value = accountNumber.takeIf { it.isNotEmpty() }
        updateSubmitEnabled()
    }

    fun setRoutingNumber(routingNumber: String) {
        // Passing the current value returns before the submit state is recomputed.
        if (routingNumber == this.routingNumber.value) return
        if (routingNumber.isNotEmpty()) this.routingNumber.value = routingNumber
        else this.routingNumber.value = ""
        updateSubmitEnabled()
    }

    fun submit() {
        val country = selectedCountry.value ?: return

        viewModelScope.launch {
            setLoading(true)
            // Non-IBAN countries send the routing number. IBAN countries omit it and send the
            // account number prefixed with the country code, so country "DE" and account "1234" go
            // out as "DE1234".
            val state = if (country.isIban.not()) {
                acceptPaymentsUseCase.postBankAccountInfo(
                    fullName = fullName.value.orEmpty(),
                    accountType = accountType.value?.serializedName.orEmpty(),
                    accountNumber = accountNumber.value.orEmpty(),
                    country = country.country,
                    currency = selectedCurrency.orEmpty(),
                    routingNumber = routingNumber.value.orEmpty(),
                )
            } else {
                acceptPaymentsUseCase.postBankAccountInfo(
                    fullName = fullName.value.orEmpty(),
                    accountType = accountType.value?.serializedName.orEmpty(),
                    accountNumber = country.country + accountNumber.value,
                    country = country.country,
                    currency = selectedCurrency.orEmpty(),
                )
            }
            // Loading is cleared before the state is inspected, whatever the result.
            setLoading(false)

            when (state) {
                is ViewState.Failure -> {
                    uiStateEvent.value = UiState.ErrorState(state.error)
                }
                is ViewState.Idle -> {
                    // On success the cached user is replaced with a copy flagged hasHostAccount; a
                    // null user stays null.
                    val user = userProvider.user
                    userProvider.user =
                        user?.copy(
                            hasHostAccount = true,
                        )

                    uiStateEvent.value = UiState.SavedState
                }
                else -> {
                    // no action for this state
                }
            }
        }
    }

    sealed class UiState {
        class ErrorState(val error: ErrorInfo) : UiState()
        object SavedState : UiState()
    }

    /**
     * serializedName is the value sent to the service, and stringRes is the label resource.
     */
    enum class AccountType(val serializedName: String, val stringRes: Int) {
        Individual("individual", R.string.individual),
        Business("business", R.string.business)
    }
}
