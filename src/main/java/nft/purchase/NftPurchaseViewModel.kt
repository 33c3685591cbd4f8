/*
 * Drives the purchase flow for one post and an optional token. LiveData fields hold the post,
 * price, payment method and the terms and consent flags, and the observe functions expose them as
 * read-only LiveData. Every setter recomputes the submit flag. buy() asks PaymentService to
 * initiate the purchase and emits ReadyToPay or Failure. A caller then hands that response to
 * completePayment(), which confirms it and emits Success with a summary body or PaymentFailed.
 * Once a response is stored, buy() skips initiation and confirms that stored response again.
 */
package nft.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import app.events.ViewState
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import services.UserProviderService
import io.PaymentService
import kotlinx.coroutines.launch
import tv.subs.android.model.PaymentMethod
import tv.subs.android.model.Post
import tv.subs.android.model.dto.CurrencyAmount
import tv.subs.android.model.dto.InitiateBuyResponse
import tv.subs.android.model.dto.TorraLioBody
import errors.ErrorHandler
import errors.ErrorInfo
import java.util.Locale

/**
 * Coroutines run in viewModelScope, so they are cancelled when the view model is cleared, and they
 * set LiveData values on the main thread.
 */
class NftPurchaseViewModel(
	currentPost: Post,
	currentCurrencyAmount: CurrencyAmount,
	private val tokenId: Long,
	private val nftBuyUseCase: PaymentService,
	private val userProviderService: UserProviderService,
	private val errorHandler: ErrorHandler
) : ResultViewModel<Any?>() {

	sealed class PurchaseState {
		class ReadyToPay(val initiateBuyResponse: InitiateBuyResponse) : PurchaseState()
		class PaymentFailed(val initiateBuyResponse: InitiateBuyResponse, val error: ErrorInfo) : PurchaseState()
		class Failure(val error: ErrorInfo) : PurchaseState()
		class Success(val torraLio: TorraLioBody) : PurchaseState()
		object Back : PurchaseState()
		object Next : PurchaseState()
		object Dismissed: PurchaseState()
	}

	private val post: Post = currentPost
	/**
	 * This is set only by completePayment(). While it holds a value, buy() re-runs confirmation
	 * with it instead of starting a new purchase.
	 */
	private var buyResponse: InitiateBuyResponse? = null

	private val stateEvents = SingleLiveEvent<PurchaseState>()
	// A non-zero token id means a specific token of the post is bought
	private val isCollectorEdition = tokenId != 0L

	/**
	 * This is toggled around the confirmation call in completePayment() and exposed by
	 * observeLoading().
	 */
	private var loadingState = MutableLiveData<Boolean>()

	/**
	 * This is an exact match with de_DE, so de_AT counts as not German here. It then defaults to
	 * CreditCards and sends the language "en".
	 */
	private val isGerman = Locale.getDefault() == Locale.GERMANY

	private val postData = MutableLiveData(post)

	private val currencyAmountData = MutableLiveData(currentCurrencyAmount)
	private val currencyAmount = currencyAmountData

	private val paymentMethodData = MutableLiveData(if (isGerman) PaymentMethod.Giropay else PaymentMethod.CreditCards)
	private val paymentMethod = paymentMethodData

	private val termsAcceptedState = MutableLiveData(false)
	private val termsAccepted = termsAcceptedState

	private val consentState = MutableLiveData(false)
	private val consent = consentState

	private val canSubmitState = MutableLiveData(false)
	private val canSubmit = canSubmitState

	private fun setLoadingState(state: Boolean) {
		loadingState.value = state
	}

	/**
	 * setPaymentMethod takes a non-null value, so once the default method is set the result hinges
	 * on the two flags. For example, terms true and consent false gives false.
	 */
	private fun updateCanSubmit() {
		val isTermsAccepted = termsAcceptedState.value == true
		val isConsentAccepted = consentState.value == true
		val isPaymentSelected = paymentMethodData.value != null
		canSubmitState.value = isTermsAccepted && isConsentAccepted && isPaymentSelected
	}

	init {
		updateCanSubmit()
	}

	fun onBackClicked() {
		stateEvents.value = PurchaseState.Back
	}

	fun onNextClicked() {
		stateEvents.value = PurchaseState.Next
	}

	/**
	 * This returns without effect when no payment method is set.
	 */
	fun buy() {
		val response = buyResponse
		if (response == null) {
			val paymentMethod = paymentMethod.value
			if (paymentMethod == null)
				return
			val scope = viewModelScope
			scope.launch {
				setLoading(true)
				// Token id 0 initiates by post and method alone. Any other id also passes the
				// token.
				val result = if (!isCollectorEdition)
					nftBuyUseCase.initiateBuyWithMethod(post.id, paymentMethod)
				else
					nftBuyUseCase.initiateBuy(post.id, tokenId, paymentMethod)
				// The success data is not stored here. buyResponse is filled only when that data
				// comes back through completePayment().
				when (result) {
					is ApiResult.Success -> {
						stateEvents.value = PurchaseState.ReadyToPay(result.data)
					}
					is ApiResult.Error -> {
						stateEvents.value = PurchaseState.Failure(result.error)
					}
				}
				setLoading(false)
			}
		}
		else {
			completePayment(response)
		}
	}

	fun setConsent(value: Boolean) {
		consentState.value = value
		updateCanSubmit()
	}

	fun setPaymentMethod(value: PaymentMethod) {
		paymentMethodData.value = value
		updateCanSubmit()
	}

	fun setTermsAccepted(value: Boolean) {
		termsAcceptedState.value = value
		updateCanSubmit()
	}

	fun onDismissed() {
		stateEvents.value = PurchaseState.Dismissed
		updateCanSubmit()
	}

	fun completePayment(value: InitiateBuyResponse) {
		// The response is stored before the call, so a failed confirmation can be re-run through
		// buy() with the same payment and intent ids.
		buyResponse = value
		val scope = viewModelScope
		scope.launch {
			setLoadingState(true)
			val result = if (!isCollectorEdition)
				nftBuyUseCase.confirmDropPurchase(post.id, value.paymentId, value.paymentIntentId)
			else
				nftBuyUseCase.confirmFixedPricePurchase(post.id, value.paymentId, value.paymentIntentId)
			// ViewState.Idle is taken as the confirmed outcome.
			when (result) {
				is ViewState.Idle -> {
					val nftBody = TorraLioBody(
						author = post.user.fullName,
						avatarUrl = post.user.tinyAvatarWithFallback,
						coCreated = post.hasCoCreators,
						imageUrl = post.getTorraLioThumbnail(),
						lang = if (isGerman) "de" else "en",
						title = post.title,
						fullName = userProviderService.user?.fullName.orEmpty()
					)
					stateEvents.value = PurchaseState.Success(nftBody)
				}
				is ViewState.Failure -> {
					// The reported message includes the whole response, and PaymentFailed carries
					// that response alongside the error.
					errorHandler.reportError(Throwable("Failed to complete payment with data: $value"))
					stateEvents.value = PurchaseState.PaymentFailed(value, result.error)
				}
			}
			setLoadingState(false)
		}
	}

	fun observeConsent(): LiveData<Boolean> = consent

	fun observeCurrencyAmount(): LiveData<CurrencyAmount> = currencyAmount

	fun observeCanSubmit(): LiveData<Boolean> = canSubmit

	fun observePaymentMethod(): LiveData<PaymentMethod> = paymentMethod

	fun observePost(): LiveData<Post> = postData

	fun observeTermsAccepted(): LiveData<Boolean> = termsAccepted

	/**
	 * Purchase outcomes and the back, next and dismiss events all arrive through this one stream.
	 */
	fun getState(): LiveData<PurchaseState> = stateEvents

	fun observeLoading(): LiveData<Boolean> = loadingState
}
