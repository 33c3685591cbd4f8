/*
 * Runs the purchase screen for an NFT post: it reads the post, price and NFT id from its
 * arguments, hands them to NftPurchaseViewModel, and copies the view model's LiveData into the
 * views (image, title, price, checkboxes, payment method, pay button). User input flows the other
 * way, with checkbox, radio and pay-button listeners calling setters on the view model. When the
 * view model emits ReadyToPay, the fragment stores the InitiateBuyResponse and starts a Stripe
 * flow. Giropay goes through Stripe.confirmPayment and returns in onActivityResult, cards go
 * through PaymentSheet and return in onPaymentSheetResult, and both report back through
 * completePayment, onBackClicked or onNextClicked.
 */
package nft.purchase

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.stripe.android.Stripe
import com.stripe.android.getPaymentIntentResult
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.launch
import listing.ListingHost
import app.navigation.ActionCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import torralio.TorraLioFragment
import nft.purchase.NftPurchaseViewModel.PurchaseState
import tv.subs.android.R
import tv.subs.android.model.PaymentMethod
import tv.subs.android.model.Post
import tv.subs.android.model.dto.CurrencyAmount
import tv.subs.android.model.dto.InitiateBuyResponse
import tv.subs.android.ui.nft.NftActivity
import tv.subs.android.widget.MentionTextView
import services.UserProviderService
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.bindCurrencyAmount
import app.ui.formatCurrencyInt
import app.ui.loadImage
import app.ui.sendEmail
import app.ui.setAspectRatio
import app.ui.setClickableSpanDefault
import app.ui.showErrorSnackbarIfAttached
import app.ui.showFragmentToastRes

class PurchaseFragment : Fragment() {
    companion object {
        /**
         * Packs the three inputs into the arguments bundle so they survive fragment recreation;
         * post and currencyAmount are stored as Parcelables, which the lazy getters below read
         * back.
         */
        fun newInstance(post: Post, currencyAmount: CurrencyAmount, nftId: Long): PurchaseFragment {
            return PurchaseFragment().apply {
                arguments = bundleOf(
                        key_post to post,
                        key_currency_amount to currencyAmount,
                        key_nft_id to nftId
                )
            }
        }

        private const val key_post = "key_post"
        private const val key_currency_amount = "key_currency_amount"
        private const val key_nft_id = "key_nft_id"
    }

    /**
     * Assigned only when the view model emits ReadyToPay; startPayment and both result paths read
     * it, and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var initiateBuyResponse: InitiateBuyResponse
    /**
     * The PaymentSheet constructor registers for an activity result, so it is built as a field
     * initializer while the fragment is being constructed; its results arrive through
     * onPaymentSheetResult.
     */
    private val paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)
    /**
     * Lazy, so the bundle is read on first use only; the !! makes a missing argument fail at that
     * moment.
     */
    private val post by lazy { requireArguments().getParcelable<Post>(key_post)!! }
    private val currencyAmount by lazy { requireArguments().getParcelable<CurrencyAmount>(key_currency_amount)!! }
    /**
     * getLong yields 0 when the key is absent.
     */
    private val nftId by lazy { requireArguments().getLong(key_nft_id) }
    private val userManager by inject<UserProviderService>()
    private val stripe by inject<Stripe>()
    /**
     * parametersOf hands the three arguments to Koin when it builds the view model, so first
     * access to viewModel also forces post and currencyAmount to be read.
     */
    private val viewModel by viewModel<NftPurchaseViewModel> { parametersOf(post, currencyAmount, nftId) }

    /**
     * Called from onViewCreated; observing with viewLifecycleOwner removes the observers when the
     * view is destroyed, so the handlers below can call requireView() while they are active.
     */
    private fun bindViewModel() {
        viewModel.getState().observe(viewLifecycleOwner, ::onPurchaseStateChanged)
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.observeLoading().observe(viewLifecycleOwner, ::onProcessingChanged)
        viewModel.observePost().observe(viewLifecycleOwner, ::onPostChanged)
        viewModel.observeCurrencyAmount().observe(viewLifecycleOwner, ::onCurrencyAmountChanged)
        viewModel.observeTermsAccepted().observe(viewLifecycleOwner, ::onTermsChecked)
        viewModel.observeConsent().observe(viewLifecycleOwner, ::onAcknowledgeChecked)
        viewModel.observePaymentMethod().observe(viewLifecycleOwner, ::onPaymentMethodChanged)
        viewModel.observeCanSubmit().observe(viewLifecycleOwner, ::onPayEnabledChanged)
    }

    private fun onCurrencyAmountChanged(currencyAmount: CurrencyAmount?) {
        if (currencyAmount != null) {
            bindAmount(currencyAmount)
        }
    }

    private fun onTermsChecked(checked: Boolean?) {
        if (checked != null) {
            requireView().findViewById<CheckBox>(R.id.checkBoxTermsAndConditions).isChecked = checked
        }
    }

    private fun onAcknowledgeChecked(checked: Boolean?) {
        if (checked != null) {
            requireView().findViewById<CheckBox>(R.id.checkBoxAcknowledge).isChecked = checked
        }
    }

    private fun onPaymentMethodChanged(method: PaymentMethod?) {
        if (method != null) {
            // Sets the selected state rather than the checked state, so the RadioGroup's
            // OnCheckedChangeListener is not fired by this update.
            requireView().findViewById<MaterialRadioButton>(R.id.giropayButton).isSelected = method == PaymentMethod.Giropay
            requireView().findViewById<MaterialRadioButton>(R.id.creditCardsButton).isSelected = method == PaymentMethod.CreditCards
        }
    }

    private fun onPayEnabledChanged(canSubmit: Boolean?) {
        // A null value counts as false, so the button stays disabled until the view model reports
        // that submission is allowed.
        requireView().findViewById<MaterialButton>(R.id.payButton).isEnabled = canSubmit == true
    }

    private fun onPurchaseStateChanged(state: PurchaseState?) {
        when (state) {
            is PurchaseState.PaymentFailed -> {
                // Retry resends the same InitiateBuyResponse to completePayment; the positive
                // button opens an email to the support address with the payment id in the subject.
                DialogUtils.showConfirmDialog(
                        requireContext(),
                        message = state.error.messageRes,
                        negativeText = R.string.dialog_button_cancel,
                        neutralText = R.string.dialog_button_retry,
                        neutralClickListener = DialogInterface.OnClickListener { _, _ ->
                            viewModel.completePayment(state.initiateBuyResponse)
                        },
                        positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                            requireContext().sendEmail(getString(R.string.support_email), "Payment failure: " + state.initiateBuyResponse.paymentId)
                        }
                )
            }
            is PurchaseState.Failure -> showErrorSnackbarIfAttached(state.error)
            is PurchaseState.Success -> (requireActivity() as NftActivity).showTorraLio(state.torraLio, TorraLioFragment.TorraLioType.Purchase)
            is PurchaseState.ReadyToPay -> {
                // Stored before startPayment because both payment paths and their result callbacks
                // read this field.
                initiateBuyResponse = state.initiateBuyResponse
                startPayment()
            }
            PurchaseState.Back -> showFragmentToastRes(R.string.purchase_toast_back)
            PurchaseState.Next -> showFragmentToastRes(R.string.purchase_toast_next)
            // Looks for the callback on the parent fragment, then the host context, then the
            // target fragment; the first that implements ActionCallback is used, otherwise the
            // error is only logged.
            PurchaseState.Dismissed -> {
                (parentFragment as? ActionCallback
                        ?: context as? ActionCallback
                        ?: targetFragment as? ActionCallback).let {
                            if (it != null) {
                                it.onPurchaseDismissed()
                            } else {
                                LogUtils.logError("There is no parent for " + this::class.java.simpleName + " implementing " + ActionCallback::class.java.simpleName + " available.")
                            }
                        }
            }
            null -> Unit
        }
    }

    /**
     * Forwards the loading flag to showProgress on the first ListingHost found, using the same
     * lookup order as the Dismissed case.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        if (loading != null) {
            (parentFragment as? ListingHost ?: context as? ListingHost ?: targetFragment as? ListingHost)
                    .let {
                        if (it != null) {
                            it.showProgress(loading)
                        } else {
                            LogUtils.logError("There is no parent for " + this::class.java.simpleName + " implementing " + ListingHost::class.java.simpleName + " available.")
                        }
                    }
        }
    }

    /**
     * A separate stream from observeLoading, shown through showLoadingDialog instead of the
     * progress indicator.
     */
    private fun onProcessingChanged(loading: Boolean?) {
        if (loading != null) {
            (parentFragment as? ListingHost ?: context as? ListingHost ?: targetFragment as? ListingHost)
                    .let {
                        if (it != null) {
                            it.showLoadingDialog(loading)
                        } else {
                            LogUtils.logError("There is no parent for " + this::class.java.simpleName + " implementing " + ListingHost::class.java.simpleName + " available.")
                        }
                    }
        }
    }

    private fun onPostChanged(post: Post?) {
        if (post != null) {
            bindPost(post)
        }
    }

    /**
     * Completed confirms the purchase with the stored response; Canceled is reported as
     * onBackClicked and Failed as onNextClicked.
     */
    private fun handlePaymentResult(paymentSheetResult: PaymentSheetResult) {
        when (paymentSheetResult) {
            is PaymentSheetResult.Completed -> viewModel.completePayment(initiateBuyResponse)
            is PaymentSheetResult.Canceled -> viewModel.onBackClicked()
            is PaymentSheetResult.Failed -> viewModel.onNextClicked()
        }
    }

    private fun onPaymentSheetResult(
            paymentSheetResult: PaymentSheetResult
    ) {
        handlePaymentResult(paymentSheetResult)
    }

    private fun bindAmount(amount: CurrencyAmount) {
        val priceLabel: TextView = requireView().findViewById(R.id.priceLabel)
        priceLabel.bindCurrencyAmount(amount)
        // The pay button total includes the one-unit tree donation shown below it
        val amountPlusOne = amount.amount + 1
        // The label is built from the integer amount plus one, so an amount of 10 shows the
        // formatted value for 11 in the same currency.
        requireView().findViewById<MaterialButton>(R.id.payButton).text = getString(R.string.nft_buy_action_with_price, amountPlusOne.formatCurrencyInt(amount.currency))
        // The click listener is attached here, on every amount update, so the pay button does
        // nothing until the first amount has been bound.
        requireView().findViewById<MaterialButton>(R.id.payButton).setOnClickListener(::onPayClicked)

        // Formats the constant 1 in the amount's currency, matching the one unit added to the
        // button total.
        requireView().findViewById<TextView>(R.id.treeDonationLabel).text = getString(R.string.nft_buy_tree_donation, 1.formatCurrencyInt(amount.currency))
    }

    private fun onPayClicked(view: View) {
        viewModel.buy()
    }

    private fun bindPost(post: Post) {
        // Only the first media item is shown; with no media, the image and its aspect ratio keep
        // their layout defaults.
        post.media.firstOrNull()?.let { media ->
            requireView().findViewById<ImageView>(R.id.mediaView).loadImage(media.fullCoverWithFallback)
            (requireView().findViewById<ImageView>(R.id.mediaView).parent as? ConstraintLayout)?.let { container ->
                container.setAspectRatio(requireView().findViewById(R.id.mediaView), media.realRatioString)
            }
        }
        requireView().findViewById<TextView>(R.id.title).text = post.title
        requireView().findViewById<MentionTextView>(R.id.creators).text = post.getCreatorsString(requireContext())
        // The linked terms text inside the checkbox calls viewModel.onDismissed when tapped, while
        // toggling the box itself goes to onTermsToggled.
        requireView().findViewById<CheckBox>(R.id.checkBoxTermsAndConditions).let { checkBox ->
            checkBox.setClickableSpanDefault(getString(R.string.common_terms_conditions)) {
                viewModel.onDismissed()
            }
            // When onTermsChecked writes a value that differs from the box, setting isChecked
            // fires this listener and echoes the same value back to setTermsAccepted.
            checkBox.setOnCheckedChangeListener(::onTermsToggled)
        }
        requireView().findViewById<CheckBox>(R.id.checkBoxAcknowledge).let { checkBox ->
            checkBox.setOnCheckedChangeListener(::onAcknowledgeToggled)
        }
        requireView().findViewById<RadioGroup>(R.id.paymentMethodGroup).let { group ->
            group.setOnCheckedChangeListener(::onPaymentMethodSelected)
        }
    }

    private fun onTermsToggled(compoundButton: CompoundButton, checked: Boolean) {
        viewModel.setTermsAccepted(checked)
    }

    private fun onAcknowledgeToggled(compoundButton: CompoundButton, checked: Boolean) {
        viewModel.setConsent(checked)
    }

    private fun onPaymentMethodSelected(compoundButton: RadioGroup, id: Int) {
        // Any other id, including -1 when the group is cleared, maps to null and is ignored.
        val method: PaymentMethod? = when (id) {
            R.id.creditCardsButton -> PaymentMethod.CreditCards
            R.id.giropayButton -> PaymentMethod.Giropay
            else -> null
        }
        if (method != null) {
            viewModel.setPaymentMethod(method)
        }
    }

    private fun startPayment() {
        // Reads the current LiveData value directly; with no method chosen (null) no payment flow
        // starts.
        val paymentMethod = viewModel.observePaymentMethod().value
        when (paymentMethod) {
            PaymentMethod.Giropay -> {
                // The billing name falls back to "n/a" when there is no user or no full name.
                val giropayParams = PaymentMethodCreateParams.createGiropay(
                        com.stripe.android.model.PaymentMethod.BillingDetails(
                                name = userManager.user?.fullName ?: "n/a"
                        )
                )

                // Passing the fragment makes Stripe launch its confirmation from it, so the
                // outcome returns through onActivityResult below.
                stripe.confirmPayment(
                        this,
                        ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                                giropayParams,
                                initiateBuyResponse.paymentIntent
                        )
                )
            }
            PaymentMethod.CreditCards -> {
                // This field is the PaymentIntent client secret; the giropay branch passes the
                // same value to createWithPaymentMethodCreateParams.
                val paymentIntentClientSecret = initiateBuyResponse.paymentIntent
                val customer = initiateBuyResponse.customer
                val ephemeralKey = initiateBuyResponse.ephemeralKey
                // The customer id and ephemeral key let PaymentSheet act for that customer, for
                // example by offering their saved payment methods.
                val customerConfig = PaymentSheet.CustomerConfiguration(customer, ephemeralKey)
                paymentSheet.presentWithPaymentIntent(
                        paymentIntentClientSecret,
                        PaymentSheet.Configuration("Example Merchant", customerConfig)
                )
            }
            null -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // isPaymentResult filters out unrelated results; data is then asserted non-null inside
        // runCatching, so a null intent ends up in onFailure.
        if (stripe.isPaymentResult(requestCode, data)) {
            // getPaymentIntentResult suspends, so it runs in lifecycleScope, which cancels it when
            // the fragment is destroyed.
            lifecycleScope.launch {
                runCatching {
                    stripe.getPaymentIntentResult(requestCode, data!!)
                }.mapCatching {
                    it.intent
                }.onFailure {
                    it.printStackTrace()
                    // Any exception, from the lookup or from reading the intent, is printed and
                    // reported as onNextClicked.
                    viewModel.onNextClicked()
                }.onSuccess { paymentIntent ->
                    if (paymentIntent is PaymentIntent) {
                        when (paymentIntent.status) {
                            StripeIntent.Status.Succeeded -> {
                                viewModel.completePayment(initiateBuyResponse)
                            }
                            StripeIntent.Status.Canceled -> viewModel.onBackClicked()
                            else -> LogUtils.logInfo("Unhandled result from stripe payment. " + paymentIntent.status)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_purchase, container, false)
    }

    /**
     * The Up arrow finishes the hosting activity instead of popping this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Installs the toolbar as the support action bar with an empty title; bindViewModel runs last
     * so the views exist when the observers first deliver values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (requireActivity() as AppCompatActivity).supportActionBar?.title = ""
        bindViewModel()
    }
}
