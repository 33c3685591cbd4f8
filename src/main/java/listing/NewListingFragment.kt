/*
 * Shows a screen for putting a post up for sale at a chosen price and currency. newInstance packs
 * the post, id and royalties into arguments, which are read lazily to build PostPurchaseViewModel.
 * onViewCreated sets up the toolbar and two contributor lists and then subscribes to the view
 * model's LiveData, and onResume asks it to load. Price and currency edits go back through
 * setPricing and setCurrency, while pricing states swap the text and click handler of one shared
 * action button. One-off purchase events show errors, navigate, finish the activity or forward a
 * dismiss request to a host callback.
 */
package listing

import adapter.ModuleAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import decoration.SpacingItemDecoration
import app.ui.Logger as LogUtils
import app.ui.addTextChangeListener
import app.ui.loadImage
import app.ui.setAspectRatio
import app.ui.setCurrencyAmount
import app.ui.setUnderline
import app.ui.setVisibleOrGone
import app.ui.showErrorSnackbarIfAttached
import app.ui.showErrorToast
import listing.ListingHost
import app.listitem.AvatarItem
import listing.PostPurchaseViewModel.PricingState
import listing.PostPurchaseViewModel.PurchaseEvent
import modules.AvatarModule
import app.navigation.ActionCallback
import org.koin.core.parameter.parametersOf
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.ui.nft.NftActivity
import tv.subs.android.widget.CurrencyInputView
import tv.subs.android.widget.MentionTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewListingFragment : Fragment() {

    /**
     * The keys read here must match the ones written in newInstance; a missing long or int key
     * reads as 0.
     */
    private val nftId: Long by lazy { requireArguments().getLong("key_nft_id") }
    /**
     * The !! throws if the fragment was created without a post argument, so newInstance is the
     * expected way to build it.
     */
    private val post: Post by lazy { requireArguments().getParcelable<Post>("key_post")!! }
    private val royalties: Int by lazy { requireArguments().getInt("key_royalties") }

    /**
     * The lazy arguments are first read when the view model is created, so arguments must already
     * be set by then.
     */
    private val viewModel: PostPurchaseViewModel by viewModel {
        parametersOf(post, nftId, royalties)
    }

    /**
     * Both adapters are assigned in onViewCreated before any observer is registered, because
     * onAcceptPaymentsChanged uses them.
     */
    private lateinit var acceptPaymentsList: ModuleAdapter
    private lateinit var acceptPaymentsErrorList: ModuleAdapter

    private fun observeActionState() {
        viewModel.result.observe(viewLifecycleOwner, ::onActionStateChanged)
    }

    private fun onActionStateChanged(state: PricingState?) {
        if (state == null) return
        applyActionState(state)
    }

    private fun onPrimaryButtonClick(view: View) {
        viewModel.cancel()
    }

    private fun onSecondaryButtonClick(view: View) {
        viewModel.cancel()
    }

    private fun onCancelButtonClick(view: View) {
        viewModel.submitPurchase()
    }

    /**
     * The three button states share one view and replace each other's click listener, so only the
     * latest state's handler stays active. PricingData leaves the button alone and only fills the
     * fee breakdown, so the button keeps whatever the last button state set.
     */
    private fun applyActionState(state: PricingState) {
        when (state) {
            is PricingState.BankAccountRequired -> {
                val button = requireView().findViewById<MaterialButton>(R.id.actionButton)
                button.isEnabled = true
                button.setText(R.string.nft_set_bank_account)
                button.setOnClickListener(::onPrimaryButtonClick)
            }
            is PricingState.KycUnavailable -> {
                val button = requireView().findViewById<MaterialButton>(R.id.actionButton)
                button.isEnabled = true
                button.setText(R.string.nft_accept_payments_stripe_base)
                button.setOnClickListener(::onSecondaryButtonClick)
            }
            is PricingState.PayoutReady -> {
                val button = requireView().findViewById<MaterialButton>(R.id.actionButton)
                button.isEnabled = true
                button.setText(R.string.nft_list_for_sale)
                button.setOnClickListener(::onCancelButtonClick)
            }
            is PricingState.PricingData -> {
                requireView().findViewById<TextView>(R.id.pricingPlatformFeesValue).setCurrencyAmount(state.platformFees, state.currency)
                requireView().findViewById<TextView>(R.id.pricingProviderFeesValue).setCurrencyAmount(state.providerFees, state.currency)
                requireView().findViewById<TextView>(R.id.pricingRoyaltiesFeesValue).setCurrencyAmount(state.royaltiesFees, state.currency)
                requireView().findViewById<TextView>(R.id.pricingFinalRevenueValue).setCurrencyAmount(state.finalRevenue, state.currency)
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view and is registered
     * again each time onViewCreated runs.
     */
    private fun observeViewModel() = with(viewModel) {
        purchaseEvents.observe(viewLifecycleOwner, ::handleViewEvent)
        post.observe(viewLifecycleOwner, ::onPostChanged)
        contributors.observe(viewLifecycleOwner, ::onAcceptPaymentsChanged)
        currency.observe(viewLifecycleOwner, ::onCurrencyChanged)
        pricing.observe(viewLifecycleOwner, ::onAmountChanged)
        loading.observe(viewLifecycleOwner, ::onSaveEnabledChanged)
    }

    private fun onPostChanged(post: Post?) {
        if (post == null) return
        bindPost(post)
    }

    private fun onAcceptPaymentsChanged(contributors: List<AvatarItem>?) {
        if (contributors == null) return
        // all() is true for an empty list, so no contributors shows the valid layout. If any one
        // item is not highlighted, the whole list goes to the error adapter instead.
        val allValid = contributors.all { it.isHighlighted }
        if (allValid) {
            // Only one adapter gets the new items; the other keeps its old items, but its layout
            // is hidden below.
            acceptPaymentsList.setModules(contributors)
        } else {
            acceptPaymentsErrorList.setModules(contributors)
        }
        requireView().findViewById<View>(R.id.nftAcceptPaymentsLayoutValid).setVisibleOrGone(allValid)
        requireView().findViewById<View>(R.id.nftAcceptPaymentsLayoutInvalid).setVisibleOrGone(!allValid)
    }

    private fun onCurrencyChanged(currency: SupportedCurrency?) {
        if (currency == null) return
        requireView().findViewById<CurrencyInputView>(R.id.etPricing).setCurrency(currency)
    }

    private fun onAmountChanged(amount: Int?) {
        if (amount == null) return
        // The amount is written as plain integer digits into the pricing field.
        requireView().findViewById<CurrencyInputView>(R.id.etPricing).setInputText(amount.toString())
    }

    private fun onSaveEnabledChanged(enabled: Boolean?) {
        // A null value returns early and leaves the host's progress indicator as it was.
        val saveEnabled = enabled ?: return
        // Looks up the host in the parent fragment, then the context, then the target fragment
        val listingHost = parentFragment as? ListingHost
            ?: context as? ListingHost
            ?: targetFragment as? ListingHost
        // A missing host is only logged, and then no progress is shown.
        if (listingHost == null) {
            LogUtils.log("There is no parent for " + javaClass.simpleName + " implementing " + ListingHost::class.java.simpleName + " available.")
        }
        listingHost?.showProgress(saveEnabled)
    }

    private fun handleViewEvent(event: PurchaseEvent?) {
        when (event) {
            is PurchaseEvent.ErrorEvent -> showErrorSnackbarIfAttached(event.error)
            is PurchaseEvent.PayoutErrorEvent -> {
                // The toast takes the context before finish, because the activity is closing right
                // after.
                requireContext().showErrorToast(event.error)
                requireActivity().finish()
            }
            // This cast needs the host activity to be NftActivity, or it throws
            // ClassCastException.
            PurchaseEvent.CancelEvent -> (requireActivity() as NftActivity).openPaymentSettings()
            PurchaseEvent.SuccessEvent -> requireActivity().onBackPressed()
            PurchaseEvent.DismissEvent -> {
                // Looks up the callback in the parent fragment, then the context, then the target fragment
                val callback = parentFragment as? ActionCallback
                    ?: context as? ActionCallback
                    ?: targetFragment as? ActionCallback
                if (callback == null) {
                    LogUtils.log("There is no parent for " + javaClass.simpleName + " implementing " + ActionCallback::class.java.simpleName + " available.")
                }
                // If no callback was found, the dismiss request is dropped after the log.
                callback?.onDismissRequested()
            }
            null -> Unit
        }
    }

    /**
     * Runs on every post emission. Only the first media item sets the image and its aspect ratio,
     * and a post with no media leaves the image view untouched.
     */
    private fun bindPost(post: Post) {
        post.media.firstOrNull()?.let {
            requireView().findViewById<ImageView>(R.id.mediaView).loadImage(it.fullCoverWithFallback)
            (requireView().findViewById<ImageView>(R.id.mediaView).parent as? ConstraintLayout)?.setAspectRatio(
                requireView().findViewById<View>(R.id.mediaView),
                it.realRatioString
            )
        }
        requireView().findViewById<TextView>(R.id.title).text = post.title
        requireView().findViewById<MentionTextView>(R.id.creators).text = post.getCreatorsString(requireContext())

        // Each edit of the price text and each currency change is pushed straight to the view
        // model, which then reports new pricing back through its observed data.
        requireView().findViewById<CurrencyInputView>(R.id.etPricing).currencyInput.addTextChangeListener {
            viewModel.setPricing(it)
        }
        requireView().findViewById<CurrencyInputView>(R.id.etPricing).setCurrencyChangeListener {
            viewModel.setCurrency(it)
        }
        // The royalties argument is formatted into the fee label, while the amount itself comes
        // from PricingData.
        requireView().findViewById<TextView>(R.id.pricingRoyaltiesFeesLabel).text = getString(R.string.nft_pricing_royalties_fees, royalties)
        requireView().findViewById<TextView>(R.id.nftAcceptPaymentsDescriptionValidExactInfo).apply {
            setUnderline()
            setOnClickListener(::onDescriptionClick)
        }
    }

    private fun onDescriptionClick(view: View) {
        // Tapping the underlined info text only calls dismiss on the view model.
        viewModel.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_listing, container, false)
    }

    override fun onResume() {
        super.onResume()
        // load is called on every resume, not only the first one, so data is requested again each
        // time the fragment comes back to the foreground.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        acceptPaymentsList = requireView().findViewById<RecyclerView>(R.id.nftAcceptPaymentsUserList).run {
            // The count check stops a second spacing decoration from being added if this
            // RecyclerView is set up again.
            if (itemDecorationCount == 0) {
                // getDimension returns pixels as a float, and toInt truncates it.
                val spaceSize = context.resources.getDimension(R.dimen.divider_10dp).toInt()
                addItemDecoration(SpacingItemDecoration(spaceSize))
            }
            ModuleAdapter(this) {
                delegates.register(AvatarModule())
            }
        }
        acceptPaymentsErrorList = requireView().findViewById<RecyclerView>(R.id.nftAcceptPaymentsUserListError).run {
            if (itemDecorationCount == 0) {
                val spaceSize = context.resources.getDimension(R.dimen.divider_10dp).toInt()
                addItemDecoration(SpacingItemDecoration(spaceSize))
            }
            ModuleAdapter(this) {
                delegates.register(AvatarModule())
            }
        }
        // Observers are attached only after both adapters exist, because LiveData can deliver a
        // stored value as soon as it is observed.
        observeViewModel()
        observeActionState()
    }

    companion object {
        /**
         * This is the builder that sets all three argument keys the lazy properties read, so a
         * fragment created this way does not hit the missing-post failure.
         */
        fun newInstance(
            post: Post,
            nftId: Long,
            royalties: Int
        ): NewListingFragment {
            return NewListingFragment().apply {
                arguments = bundleOf(
                    "key_royalties" to royalties,
                    "key_post" to post,
                    "key_nft_id" to nftId,
                )
            }
        }
    }

}
