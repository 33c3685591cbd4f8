/*
 * Drives a screen where a post's NFT is given a price and submitted for purchase. The entered
 * price and currency live in LiveData. Currency changes and non-empty price changes rerun
 * recalculatePricing, which publishes a fee breakdown through the inherited result state. load
 * checks payout KYC status and writes one of the payout states into that same result. Validation
 * errors, success, dismiss and cancel go out as one-off events on purchaseEvents, and
 * submitPurchase checks the price range before it launches the creation call with the current
 * price and currency.
 */
package listing

import services.UserProviderService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import errors.ErrorInfo
import app.events.ApiResult
import app.events.ViewState
import io.NftService
import io.PayoutService
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.listitem.AvatarItem
import app.ui.Logger as LogUtils
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.User
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent

class PostPurchaseViewModel(
    private val currentPost: Post,
    private val nftId: Long,
    private val royaltyPercent: Int,
    private val nftUseCase: NftService,
    private val acceptPaymentsUseCase: PayoutService,
    private val userProviderService: UserProviderService
) :
    ResultViewModel<PostPurchaseViewModel.PricingState>() {

    /**
     * Payout states and the fee breakdown share one result stream, so observers see whichever of
     * them was set last.
     */
    sealed class PricingState {
        object BankAccountRequired : PricingState()
        object PayoutReady : PricingState()
        object KycUnavailable : PricingState()
        data class PricingData(
            val royaltiesFees: Double,
            val platformFees: Double,
            val providerFees: Double,
            val finalRevenue: Double,
            val currency: SupportedCurrency
        ) : PricingState()
    }

    sealed class PurchaseEvent {
        class ErrorEvent(val error: ErrorInfo) : PurchaseEvent()
        object SuccessEvent : PurchaseEvent()
        class PayoutErrorEvent(val error: ErrorInfo) : PurchaseEvent()
        object DismissEvent : PurchaseEvent()
        object CancelEvent : PurchaseEvent()
    }

    private val events = SingleLiveEvent<PurchaseEvent>()
    val purchaseEvents: LiveData<PurchaseEvent>
        get() = events
    private val mutablePost = MutableLiveData<Post?>(currentPost)
    val post: LiveData<Post?>
        get() = mutablePost
    private val mutableCurrency = MutableLiveData<SupportedCurrency>(SupportedCurrency.EURO)
    val currency: LiveData<SupportedCurrency>
        get() = mutableCurrency
    /**
     * Holds the whole-number price as typed, with null for an empty field. It starts at 0, so the
     * first breakdown is all zeros.
     */
    private val mutablePricing = MutableLiveData<Int?>(0)
    val pricing: LiveData<Int?>
        get() = mutablePricing
    private val mutableContributors = MutableLiveData<List<AvatarItem>>(emptyList())
    val contributors: LiveData<List<AvatarItem>>
        get() = mutableContributors

    /**
     * Publishes a breakdown at construction, so the result holds pricing data before load is
     * called.
     */
    init {
        recalculatePricing()
    }

    // Fees are reported as negative amounts deducted from the entered price
    private fun recalculatePricing() {
        val currency = mutableCurrency.value ?: SupportedCurrency.EURO
        // Negative input is made positive, and an empty field counts as 1 here. Example: price 100
        // with royaltyPercent 5 gives platform -10, provider -3, royalties 5 and final revenue 100
        // - 10 - 3 - 5 = 82.
        val userPricing = abs(mutablePricing.value ?: 1).toDouble()
        val platformFeesPercent = 0.10
        val providerFeesPercent = 0.03
        val royaltyFeesPercent = royaltyPercent / 100.0

        val platformFees = -(platformFeesPercent * userPricing)
        val providerFees = -(providerFeesPercent * userPricing)
        // Royalties stay positive and are subtracted in the final sum instead of added.
        val royaltyFees = userPricing * royaltyFeesPercent
        val finalRevenue = userPricing + platformFees + providerFees - royaltyFees

        mutableResult.value = PricingState.PricingData(
            royaltyFees,
            platformFees,
            providerFees,
            finalRevenue,
            currency
        )
    }

    private fun setContributors(list: List<User>) {
        mutableContributors.value = list.map { user ->
            AvatarItem(user.id, user.tinyAvatarWithFallback, user.paymentVerified)
        }
    }

    private fun isPricingTooHigh(): Boolean {
        val max = 50000
        return (mutablePricing.value ?: 0) > max
    }

    /**
     * An empty price counts as 0 and fails this check, so submitPurchase never reaches its launch
     * with a null price.
     */
    private fun isPricingTooLow(): Boolean {
        val min = 10
        return (mutablePricing.value ?: 0) < min
    }

    private fun checkPayoutKyc() {
        viewModelScope.launch {
            setLoading(true)
            val response = acceptPaymentsUseCase.getPayoutKycStatus()
            setLoading(false)
            when (response) {
                is ApiResult.Success -> {
                    val data = response.data
                    // Order matters: full readiness is tested first, then whether KYC is allowed
                    // at all. A user with KYC done but no bank account gets BankAccountRequired
                    // only when KYC is allowed.
                    if (data.kycDone && data.hasBankAccount) {
                        mutableResult.value = PricingState.PayoutReady
                    } else if (!data.kycAllowed) {
                        mutableResult.value = PricingState.KycUnavailable
                    } else if (data.kycDone) {
                        mutableResult.value = PricingState.BankAccountRequired
                    } else if (!data.kycDone) {
                        mutableResult.value = PricingState.KycUnavailable
                    } else {
                        val error = ErrorInfo(Throwable("Payout KYC status unrecognized $data"))
                        events.value = PurchaseEvent.PayoutErrorEvent(error)
                        LogUtils.logError(error.throwable)
                    }
                }
                is ApiResult.Error -> {
                    // API failures are sent as an event and leave the current result state as it
                    // was.
                    events.value = PurchaseEvent.PayoutErrorEvent(response.error)
                }
            }
        }
    }

    fun dismiss() {
        events.value = PurchaseEvent.DismissEvent
    }

    fun submitPurchase() {
        // Ignores repeat submits while a request is running, using the inherited loading flag that
        // the coroutine below sets.
        if (loading.value == true) return
        val errorMessage = if (isPricingTooLow()) {
            R.string.validation_mint_price_too_low
        } else if (isPricingTooHigh()) {
            R.string.validation_mint_price_too_high
        } else {
            null
        }
        if (errorMessage != null) {
            events.value = PurchaseEvent.ErrorEvent(
                ErrorInfo(Throwable("Validation error"), errorMessage)
            )
            return
        }
        viewModelScope.launch {
            setLoading(true)

            val PostId = getNftId()
            // The price is non-null here because an empty price fails the too-low check. The
            // currency starts as EURO and setCurrency only accepts non-null values.
            val price = mutablePricing.value!!
            val currency = mutableCurrency.value!!

            val nftResult = nftUseCase.createValreDor(PostId, price, currency)
            // Loading is cleared before the branch, so the flag resets on both outcomes.
            setLoading(false)
            when (nftResult) {
                is ViewState.Idle -> events.value = PurchaseEvent.SuccessEvent
                is ViewState.Failure -> events.value = PurchaseEvent.ErrorEvent(nftResult.error)
            }
        }
    }

    fun getNftId(): Long {
        return nftId
    }

    fun cancel() {
        events.value = PurchaseEvent.CancelEvent
    }

    fun load() {
        // Lists only the current user, when present, as a contributor. The KYC check runs again on
        // every call.
        userProviderService.user?.let { setContributors(listOf(it)) }
        checkPayoutKyc()
    }

    fun setCurrency(currency: SupportedCurrency) {
        // Returning on an unchanged currency avoids publishing a new breakdown, which would
        // replace a payout state already in the result.
        if (mutableCurrency.value == currency) return
        mutableCurrency.value = currency
        recalculatePricing()
    }

    fun setPricing(pricing: String) {
        // Clearing the field stores null but keeps the previous breakdown, because it returns
        // before recalculating.
        if (pricing.isEmpty()) {
            mutablePricing.value = null
            return
        }
        try {
            val pricingInt = pricing.toInt()
            // An equal value returns early without recalculating.
            if (mutablePricing.value != null && pricingInt == mutablePricing.value) return
            mutablePricing.value = pricingInt
        } catch (e: Exception) {
            mutablePricing.value = 10
        }
        recalculatePricing()
    }
}
