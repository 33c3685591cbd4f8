/*
 * Backs a screen that sets up minting a post as an NFT. Each form field lives in LiveData, and the
 * revenue breakdown is recomputed whenever a price-related field changes. When it is created, it
 * loads the post's co-creators, which fills the share map and sets the royalties block flag. Text
 * setters parse user input, and recalculateRevenue turns the current fields into a PricingData
 * result through calculatePrice. submit runs the checks in a fixed order before createNft builds
 * and sends the request body. One-shot outcomes such as navigation, errors and success go through
 * the events stream, and creation progress is reported apart from creator loading.
 */
package app.valredor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import app.listitem.AvatarItem
import app.listitem.UserItem
import app.resources.StringProvider
import app.ui.toDateTimeShortString
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import services.UserProviderService
import io.NftService
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime as DateTime
import org.threeten.bp.ZoneId
import tv.subs.android.model.NftDrop
import tv.subs.android.model.NftWindowLength
import tv.subs.android.model.Post
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.User
import tv.subs.android.model.dto.LorriRelShare
import tv.subs.android.model.dto.NftCreationBody
import tv.subs.android.model.dto.TorraLioBody
import errors.ErrorInfo
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs
import tv.subs.android.R

/**
 * Every state field is private MutableLiveData paired with a read-only public view. All writes go
 * through value, which LiveData requires to happen on the main thread.
 */
class NftCreationViewModel(
    private val currentPost: Post,
    private val userProviderService: UserProviderService,
    private val nftUseCase: NftService,
    private val stringProvider: StringProvider,
) : ResultViewModel<NftCreationViewModel.PricingState>() {
    /**
     * Set by updateCoCreators when any creator other than the post's author does not allow
     * royalties, and createNft refuses to send while it is true. It stays false until the creators
     * have loaded.
     */
    private var lorriRelRoyaltiesBlocked: Boolean = false
    /**
     * Only an exact match on Germany's locale counts, so other German-speaking locales fall back
     * to "en" in the success summary.
     */
    private val isGermanLocale = Locale.getDefault() == Locale.GERMANY

    private val loadingState = MutableLiveData<Boolean>()
    val creationLoading: LiveData<Boolean> = loadingState

    private val events = SingleLiveEvent<NftCreationEvent>()

    private val postState = MutableLiveData(currentPost)
    val post: LiveData<Post> = postState

    /**
     * Starts hidden when the post has no description.
     */
    private val descriptionHiddenState = MutableLiveData(currentPost.description.isNullOrEmpty())
    val descriptionHidden: LiveData<Boolean> = descriptionHiddenState

    private val paymentVerifiedState = MutableLiveData(userProviderService.isNftExplanationNeeded)
    val paymentVerified: LiveData<Boolean> = paymentVerifiedState

    private val offerTypeState = MutableLiveData(NftDrop.FixedListing)
    val offerType: LiveData<NftDrop> = offerTypeState

    /**
     * Defaults to tomorrow at 18:00 in the device's time zone.
     */
    private val windowDateState = MutableLiveData(DateTime.now().plusDays(1).withHour(18).withMinute(0).withSecond(0))
    val windowDate: LiveData<DateTime> = windowDateState

    private val windowLengthState = MutableLiveData(NftWindowLength.FiveMinutes)
    val windowLength: LiveData<NftWindowLength> = windowLengthState

    /**
     * The numeric fields are nullable so an emptied text field is held as null. Validation reads
     * null as 0, and recalculateRevenue reads it as 1 for units and pricing and 0 for the
     * increase.
     */
    private val numberOfUnitsState = MutableLiveData<Int?>(1)
    val numberOfUnits: LiveData<Int?> = numberOfUnitsState

    private val priceIncreaseState = MutableLiveData<Int?>(10)
    val priceIncrease: LiveData<Int?> = priceIncreaseState

    private val pricingState = MutableLiveData<Int?>(10)
    val pricing: LiveData<Int?> = pricingState

    private val royaltiesState = MutableLiveData<Int?>(3)
    val royalties: LiveData<Int?> = royaltiesState

    private val currencyState = MutableLiveData(SupportedCurrency.EURO)
    val currency: LiveData<SupportedCurrency> = currencyState

    private val splitState = MutableLiveData(false)
    val splitCoCreators: LiveData<Boolean> = splitState

    private val coCreators = mutableListOf<User>()

    /**
     * Maps each user id to a percent share. Entries are changed in place, so edits do not notify
     * observers; submit requires the values to sum to exactly 100.
     */
    private val lorriRelSharesState = MutableLiveData<MutableMap<Long, Int>>(mutableMapOf())

    private val lorriRelItemsState = MutableLiveData<List<UserItem>>(emptyList())
    val lorriRelItems: LiveData<List<UserItem>> = lorriRelItemsState

    private val creatorItemsState = MutableLiveData<List<AvatarItem>>(emptyList())
    val creatorItems: LiveData<List<AvatarItem>> = creatorItemsState

    private val allRoyaltiesAllowedState = MutableLiveData(false)
    val allRoyaltiesAllowed: LiveData<Boolean> = allRoyaltiesAllowedState

    init {
        // Until this load completes the share map is empty, so submit fails the shares check.
        loadCreators()
    }

    fun onCancel() {
        events.value = NftCreationEvent.BackEvent
    }

    fun onConfirm() {
        events.value = NftCreationEvent.CloseEvent
    }

    fun onPaymentVerifiedChanged(value: Boolean) {
        paymentVerifiedState.value = value
        // Written to the service as well, so the choice outlives this view model.
        userProviderService.isNftExplanationNeeded = value
    }

    fun setOfferType(offerType: NftDrop) {
        offerTypeState.value = offerType
        // An open window sells a single unit, so the unit count is forced to 1 before the
        // breakdown is recomputed.
        if (offerType == NftDrop.OpenWindow) {
            numberOfUnitsState.value = 1
        }
        recalculateRevenue()
    }

    fun toggleDescriptionHidden() {
        // A null state is left unchanged.
        descriptionHiddenState.value = descriptionHiddenState.value?.not() ?: return
    }

    fun setSplitCoCreators(value: Boolean) {
        splitState.value = value
        recalculateRevenue()
    }

    fun submit() {
        // Checks run in this order and only the first failure is reported, so invalid shares hide
        // any price error. Passing every check still leaves createNft's royalties block.
        val errorResId = when {
            isSharesInvalid() -> R.string.nft_validation_invalid_shares
            isUnitsTooLow() -> R.string.nft_validation_too_low_units
            isUnitsTooHigh() -> R.string.nft_validation_too_high_units
            isPricingTooLow() -> R.string.nft_validation_too_low_price
            isPricingTooHigh() -> R.string.nft_validation_too_high_price
            isPriceIncreaseTooHigh() -> R.string.nft_validation_too_high_price_increase
            isPriceIncreaseNegative() -> R.string.nft_validation_too_low_price_increase
            isWindowInPast() -> R.string.nft_validation_past_window
            isWindowTooLong() -> R.string.nft_validation_window_too_long
            isRoyaltiesTooHigh() -> R.string.nft_validation_too_high_royalties
            else -> null
        }
        if (errorResId != null) {
            events.value = NftCreationEvent.ShowError(ErrorInfo(Throwable("Validation error"), errorResId))
        } else {
            createNft()
        }
    }

    fun onCoCreatorsClicked() {
        events.value = NftCreationEvent.TermsEvent
    }

    fun onRoyaltiesInfoClicked() {
        events.value = NftCreationEvent.PreviewEvent
    }

    fun getEvents(): LiveData<NftCreationEvent> = events

    fun setLorriRelShare(id: Long, shares: String) {
        // Non-numeric input becomes a 0 share rather than being rejected, which can make the total
        // differ from 100 until it is corrected.
        val newShare = try {
            shares.toInt()
        } catch (_: Exception) {
            0
        }
        lorriRelSharesState.value?.set(id, newShare)
        recalculateRevenue()
    }

    fun setCurrency(currency: SupportedCurrency) {
        if (currencyState.value == currency) return
        currencyState.value = currency
        recalculateRevenue()
    }

    fun setNumberOfUnits(numberOfUnits: String) {
        // Empty input stores null and skips recalculation, so the breakdown keeps its last values.
        // Unparsable input resets to the default 1 and does recalculate, and an unchanged number
        // returns early.
        if (numberOfUnits.isEmpty()) {
            numberOfUnitsState.value = null
            return
        }
        try {
            val num = numberOfUnits.toInt()
            if (num == numberOfUnitsState.value) return
            numberOfUnitsState.value = num
        } catch (_: Exception) {
            numberOfUnitsState.value = 1
        }
        recalculateRevenue()
    }

    /**
     * Same handling as setNumberOfUnits, with 10 as the fallback for unparsable input.
     */
    fun setPriceIncrease(priceIncrease: String) {
        if (priceIncrease.isEmpty()) {
            priceIncreaseState.value = null
            return
        }
        try {
            val num = priceIncrease.toInt()
            if (num == priceIncreaseState.value) return
            priceIncreaseState.value = num
        } catch (_: Exception) {
            priceIncreaseState.value = 10
        }
        recalculateRevenue()
    }

    /**
     * Same handling as setNumberOfUnits, with 10 as the fallback for unparsable input.
     */
    fun setPricing(pricing: String) {
        if (pricing.isEmpty()) {
            pricingState.value = null
            return
        }
        try {
            val num = pricing.toInt()
            if (num == pricingState.value) return
            pricingState.value = num
        } catch (_: Exception) {
            pricingState.value = 10
        }
        recalculateRevenue()
    }

    /**
     * Same handling as the other setters with a fallback of 3. Royalties do not enter the
     * breakdown, so recalculation only refreshes it.
     */
    fun setRoyalties(royalties: String) {
        if (royalties.isEmpty()) {
            royaltiesState.value = null
            return
        }
        try {
            val num = royalties.toInt()
            if (num == royaltiesState.value) return
            royaltiesState.value = num
        } catch (_: Exception) {
            royaltiesState.value = 3
        }
        recalculateRevenue()
    }

    /**
     * Window length and date do not affect the price, so no recalculation follows.
     */
    fun setWindowLength(windowLength: NftWindowLength) {
        windowLengthState.value = windowLength
    }

    fun setWindowDate(date: DateTime) {
        windowDateState.value = date
    }

    private fun updateCoCreators(list: List<User>) {
        creatorItemsState.value = list.map { user ->
            AvatarItem(user.id, user.tinyAvatarWithFallback, user.paymentVerified)
        }
        coCreators.clear()
        coCreators.addAll(list)
        // The first user in the list gets the full 100 share and every other user gets 0, so the
        // shares check passes right after loading.
        lorriRelSharesState.value?.let { shares ->
            coCreators.forEachIndexed { index, user ->
                shares[user.id] = if (index == 0) 100 else 0
            }
        }
        // The last argument is true only when there is more than one creator.
        lorriRelItemsState.value = coCreators.map { user ->
            UserItem(user.id, user, lorriRelSharesState.value?.get(user.id) ?: 0, coCreators.size > 1)
        }
        allRoyaltiesAllowedState.value = list.any { !it.royaltiesAllowed }
        lorriRelRoyaltiesBlocked = list.any { it.id != currentPost.user.id && !it.royaltiesAllowed }
    }

    private fun recalculateRevenue() {
        // abs makes negative input count as positive for this preview, while submit's validation
        // still sees the raw values.
        val pricing = abs(pricingState.value ?: 1)
        val numberOfUnits = abs(numberOfUnitsState.value ?: 1)
        val priceIncrease = abs(priceIncreaseState.value ?: 0)
        // The author's own share is taken from 100 to get the percent going to the other creators.
        // With the default split of 100 and 0 this is 0.
        val creatorIncome = 100 - abs(lorriRelSharesState.value?.get(currentPost.user.id) ?: 100)
        val currency = currencyState.value ?: SupportedCurrency.EURO
        // A null offer type leaves the previous result in place.
        val price = when (offerTypeState.value) {
            NftDrop.FixedListing -> try {
                calculatePrice(pricing, priceIncrease, numberOfUnits)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                events.value = NftCreationEvent.PriceTooHighError
                return
            }

            NftDrop.OpenWindow ->  try {
                // With one unit and no increase, calculatePrice returns the base price without
                // entering its loop.
                calculatePrice(pricing, 0, 1)
            } catch (e: IllegalArgumentException) {
                events.value = NftCreationEvent.PriceTooHighError
                return
            }
            else -> return
        }
        // For a price of 10, the platform fee is about 1 and the provider fee is 3% of the
        // remaining 9, about 0.27. If the author holds 100%, there is no co-creator cut, leaving
        // about 8.73. BigDecimal built from a Double keeps its binary value, so results carry long
        // fractional tails.
        val platformFee = price.multiply(BigDecimal(0.1))
        val providerFee = price.subtract(platformFee).multiply(BigDecimal(0.03))
        val lorriRelShare = price.subtract(platformFee).subtract(providerFee).multiply(BigDecimal(creatorIncome/100.0))
        val finalRevenue = price.subtract(platformFee).subtract(providerFee).subtract(lorriRelShare)
        // Deductions are negated so the breakdown shows them as negative amounts beside the
        // positive final revenue.
        val data = PricingState.PricingData(
            platformFees = platformFee.multiply(BigDecimal(-1)),
            providerFees = providerFee.multiply(BigDecimal(-1)),
            lorriRelRevenue = lorriRelShare.multiply(BigDecimal(-1)),
            finalRevenue = finalRevenue,
            currency = currency,
        )
        mutableResult.value = data
    }

    /**
     * Applies only to open windows and compares the start time with the current time.
     */
    private fun isWindowInPast(): Boolean =
        offerTypeState.value == NftDrop.OpenWindow && (windowDateState.value ?: DateTime.now()) < DateTime.now()

    /**
     * Measures the start date, not the window length, against one month from now.
     */
    private fun isWindowTooLong(): Boolean =
        offerTypeState.value == NftDrop.OpenWindow && (windowDateState.value ?: DateTime.now()) > DateTime.now().plusMonths(1)

    /**
     * A null map yields null, which is not 100, so that case also fails.
     */
    private fun isSharesInvalid(): Boolean =
        lorriRelSharesState.value?.toList()?.sumOf { it.second } != 100

    /**
     * The pricing bounds of 10 to 50000 apply to both offer types. Null counts as 0 and fails the
     * lower bound.
     */
    private fun isPricingTooLow(): Boolean =
        pricingState.value ?: 0 < 10

    private fun isPricingTooHigh(): Boolean =
        pricingState.value ?: 0 > 50_000

    private fun isRoyaltiesTooHigh(): Boolean =
        (royaltiesState.value ?: 0) > 80

    /**
     * The unit limits of 1 to 100 apply only to fixed listings, because open windows send no unit
     * count.
     */
    private fun isUnitsTooLow(): Boolean =
        offerTypeState.value == NftDrop.FixedListing && (numberOfUnitsState.value ?: 0) < 1

    private fun isUnitsTooHigh(): Boolean =
        offerTypeState.value == NftDrop.FixedListing && (numberOfUnitsState.value ?: 0) > 100

    /**
     * Increase limits only matter when more than one unit is sold, since a single unit never uses
     * the increase.
     */
    private fun isPriceIncreaseTooHigh(): Boolean =
        offerTypeState.value == NftDrop.FixedListing && (numberOfUnitsState.value ?: 0) > 1 && (priceIncreaseState.value ?: 0) > 10_000

    private fun isPriceIncreaseNegative(): Boolean =
        offerTypeState.value == NftDrop.FixedListing && (numberOfUnitsState.value ?: 0) > 1 && (priceIncreaseState.value ?: 0) < 0

    private fun setCreationLoading(value: Boolean) {
        loadingState.value = value
    }

    private fun loadCreators() {
        // Progress goes through setLoading rather than creationLoading. A result that is neither
        // Success nor Error is ignored.
        viewModelScope.launch {
            setLoading(true)
            val response = nftUseCase.getNftCreators(currentPost.id)
            setLoading(false)
            if (response is ApiResult.Success) {
                updateCoCreators(response.data)
            } else if (response is ApiResult.Error) {
                events.value = NftCreationEvent.ShowCreatorsError(response.error)
            }
        }
    }

    private fun createNft() {
        // Checked here rather than in submit's list, and reported as a message instead of an
        // error.
        if (lorriRelRoyaltiesBlocked) {
            events.value = NftCreationEvent.ShowMessage(R.string.nft_error_royalties_blocked)
            return
        }
        viewModelScope.launch {
            setCreationLoading(true)
            val type =  offerTypeState.value ?: NftDrop.FixedListing
            val isOpenWindow = type == NftDrop.OpenWindow
            // Open windows send -1 units, no increase, and start and end times. Fixed listings
            // send the unit count and increase but no times.
            val numberOfUnits = if (isOpenWindow) -1 else numberOfUnitsState.value ?: 1
            val pricing = pricingState.value ?: 1
            val priceIncrease = if (isOpenWindow) null else priceIncreaseState.value ?: null
            val windowDate = if (isOpenWindow) windowDateState.value ?: DateTime.now() else null
            val windowLength = if (isOpenWindow) windowLengthState.value ?: NftWindowLength.FiveMinutes else null
            // The end is the start plus the window length in minutes, so a start of 18:00 with a
            // 30-minute length gives 18:30.
            val windowEnd = if (isOpenWindow && windowDate != null) windowDate.plusMinutes(windowLength?.minutes?.toLong() ?: NftWindowLength.FiveMinutes.minutes.toLong()) else null
            val currency = currencyState.value ?: SupportedCurrency.EURO
            // Every entry in the share map is sent, including zero shares.
            val lorriRelShares = lorriRelSharesState.value?.map { (id, share) -> LorriRelShare(id, share) } ?: emptyList()
            // A null split flag is sent as true, though the state starts as false.
            val splitCoCreators = splitState.value ?: true
            val royalties = royaltiesState.value ?: 0
            val nftCreationBody =
                NftCreationBody(
                    units = numberOfUnits,
                    royalties = royalties,
                    splitRoyalties = splitCoCreators,
                    price = pricing,
                    priceIncrease = priceIncrease,
                    currency = currency,
                    withdrawable = false,
                    dropType = type,
                    startAt = windowDate,
                    endAt = windowEnd,
                    coCreators = lorriRelShares,
                )
            val response =
                nftUseCase.createNft(
                    postId = currentPost.id,
                    body = nftCreationBody,
                )
            // Loading is cleared before either outcome is handled.
            setCreationLoading(false)
            if (response is ApiResult.Success) {
                // The success summary mirrors the request. Window fields appear only for open
                // windows and the unit count only for fixed listings, and the start is converted
                // to UTC before formatting.
                val successBody =
                    TorraLioBody(
                        title = currentPost.title,
                        author = currentPost.user.fullName,
                        avatarUrl = currentPost.user.tinyAvatarWithFallback,
                        coCreated = currentPost.hasCoCreators,
                        imageUrl = currentPost.getTorraLioThumbnail(),
                        lang = if (isGermanLocale) "de" else "en",
                        windowDuration = if (type == NftDrop.OpenWindow && windowLength != null) windowLength.toWindowLengthString(stringProvider) else null,
                        windowStart = if (type == NftDrop.OpenWindow && windowDate != null) windowDate.toInstant()?.atZone(ZoneId.of("UTC"))?.let {
                                it.toDateTimeShortString()
                            } else {
                                null
                            },
                        units = if (type == NftDrop.FixedListing) numberOfUnits else null,
                    )
                events.value = NftCreationEvent.ShowSuccess(successBody)
            } else if (response is ApiResult.Error) {
                events.value = NftCreationEvent.ShowError(response.error)
            }
        }
    }

    // Each further unit costs the previous unit's price raised by the increase percent;
    // the sum of all unit prices is truncated to a whole number.
    @Throws(IllegalArgumentException::class)
    private fun calculatePrice(
        pricing: Int,
        pricingIncrease: Int,
        numberOfUnits: Int,
    ): BigDecimal {
        val pricingDecimal = BigDecimal.valueOf(pricing.toLong())
        val pricingModifier = 1.0 + pricingIncrease.toDouble() / 100
        val pricingValuesDecimal = mutableListOf(pricingDecimal)
        var calculatedPrice = pricingDecimal
        // With pricing 10, an increase of 10 and 3 units, the prices are 10, 11, then 12.1 rounded
        // half up to 12, for a total of 33.
        for (i in (1 until numberOfUnits)) {
            calculatedPrice = calculatedPrice.multiply(BigDecimal(pricingModifier)).setScale(0, BigDecimal.ROUND_HALF_UP)
            // Only later units are checked against 50000; submit's pricing check bounds the first.
            // recalculateRevenue turns this exception into PriceTooHighError.
            if (calculatedPrice > BigDecimal.valueOf(50_000L)) {
                throw IllegalArgumentException("Nft price got bigger than 50000")
            }
            pricingValuesDecimal.add(calculatedPrice)
        }

        // The list always holds the base price, so reduce never sees an empty list.
        val totalExpectedRevenue = pricingValuesDecimal.reduce { acc, bigDecimal -> acc + bigDecimal }
        return BigDecimal(totalExpectedRevenue.toBigInteger())
    }

    /**
     * One-shot outcomes posted to events. The class variants carry an error, a message resource or
     * a success summary, while the objects only signal.
     */
    sealed class NftCreationEvent {
        class ShowError(
            val error: ErrorInfo,
        ) : NftCreationEvent()

        class ShowMessage(
            val resId: Int,
        ) : NftCreationEvent()

        class ShowCreatorsError(
            val error: ErrorInfo,
        ) : NftCreationEvent()

        object BackEvent : NftCreationEvent()

        object CloseEvent : NftCreationEvent()

        object TermsEvent : NftCreationEvent()

        object PreviewEvent : NftCreationEvent()

        class ShowSuccess(
            val torraLio: TorraLioBody,
        ) : NftCreationEvent()

        /**
         * Posted when a unit price after the first passes 50000; the previous breakdown is kept.
         */
        object PriceTooHighError : NftCreationEvent()
    }

    /**
     * The only subtype holds the breakdown that recalculateRevenue writes as the result.
     */
    sealed class PricingState {
        data class PricingData(
            val platformFees: BigDecimal,
            val providerFees: BigDecimal,
            val lorriRelRevenue: BigDecimal,
            val finalRevenue: BigDecimal,
            val currency: SupportedCurrency
        ) : PricingState()
    }
}
