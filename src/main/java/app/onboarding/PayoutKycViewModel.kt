/*
 * Loads a user's payout KYC status and fetches the link that starts KYC, using PayoutService.
 * loadStatus keeps the raw response in stateData and turns its flags into a KycStatus on the
 * inherited result LiveData. requestKycLink and any failures emit one-off PayoutKycEvents instead.
 * showSupportedCountries reads the cached response, so it only has an effect after a successful
 * loadStatus.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.country.CpCountry
import app.events.ApiResult
import app.ui.Logger as LogUtils
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import io.PayoutService
import kotlinx.coroutines.launch
import tv.subs.android.model.dto.PayoutKycStatusResponseData
import tv.subs.android.model.dto.SupportedCountry
import errors.ErrorInfo

class PayoutKycViewModel(
    private val acceptPaymentsUseCase: PayoutService
) : ResultViewModel<PayoutKycViewModel.KycStatus>() {

    /**
     * Single-fire channel for navigation, errors and country lists, kept separate from the
     * persistent status result.
     */
    private val eventsStreams = SingleLiveEvent<PayoutKycEvent>()
    /**
     * Last successful status response; it stays null until loadStatus succeeds and is not cleared
     * on error.
     */
    private val stateData = MutableLiveData<PayoutKycStatusResponseData?>()

    /**
     * Pushes Idle so an observer can clear whatever the last event left on screen.
     */
    fun reset() {
        eventsStreams.value = PayoutKycEvent.Idle
    }

    fun requestKycLink(country: CpCountry) {
        viewModelScope.launch {
            setLoading(true)
            // The service receives only the country's two-letter alpha2 code.
            val result = acceptPaymentsUseCase.getPayoutKycLink(country.alpha2)
            setLoading(false)

            when (result) {
                is ApiResult.Success -> {
                    eventsStreams.value = PayoutKycEvent.RedirectUrl(result.data.link)
                }
                is ApiResult.Error -> {
                    eventsStreams.value = PayoutKycEvent.LinkError(result.error)
                }
            }
        }
    }

    fun getStatus(): LiveData<PayoutKycStatusResponseData?> = stateData

    fun loadStatus() {
        viewModelScope.launch {
            setLoading(true)
            val result = acceptPaymentsUseCase.getPayoutKycStatus()
            setLoading(false)

            when (result) {
                is ApiResult.Success -> {
                    stateData.value = result.data

                    val status = result.data
                    // The order of the checks matters. A user with KYC done and a bank account
                    // counts as complete even when kycAllowed is false. For example, kycDone=true,
                    // hasBankAccount=false, kycAllowed=true gives KycNeedsBankAccount. With
                    // kycDone=false and kycAllowed=true the result is KycRequired.
                    if (status.kycDone && status.hasBankAccount) {
                        mutableResult.value = KycStatus.KycComplete
                    } else if (!status.kycAllowed) {
                        mutableResult.value = KycStatus.KycNotAllowed
                    } else if (status.kycDone) {
                        mutableResult.value = KycStatus.KycNeedsBankAccount
                    } else if (!status.kycDone) {
                        mutableResult.value = KycStatus.KycRequired
                    } else {
                        LogUtils.log("Payout KYC status unrecognized $status")
                    }
                }
                is ApiResult.Error -> {
                    // A status failure leaves stateData and the result unchanged and reports only
                    // through the event stream.
                    eventsStreams.value = PayoutKycEvent.StatusError(result.error)
                }
            }
        }
    }

    fun getEvents(): LiveData<PayoutKycEvent> = eventsStreams

    /**
     * Nothing is emitted while no status has loaded yet.
     */
    fun showSupportedCountries() {
        stateData.value?.let { state ->
            eventsStreams.value = PayoutKycEvent.SupportedCountries(state.supportedCountries)
        }
    }

    sealed class KycStatus {
        object KycComplete : KycStatus()
        object KycNotAllowed : KycStatus()
        object KycNeedsBankAccount : KycStatus()
        object KycRequired : KycStatus()
    }

    sealed class PayoutKycEvent {
        class StatusError(val error: ErrorInfo) : PayoutKycEvent()
        class LinkError(val error: ErrorInfo) : PayoutKycEvent()
        object Idle : PayoutKycEvent()
        class SupportedCountries(val supportedCountryList: List<SupportedCountry>) :
            PayoutKycEvent()
        class RedirectUrl(val redirectUrl: String) : PayoutKycEvent()
    }
}
