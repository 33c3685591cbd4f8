/*
 * Shows an editing screen for selling a Post as an NFT and forwards every edit to an
 * NftCreationViewModel. The fragment takes its Post from its arguments and passes it to the view
 * model when Koin first builds it. The view model's LiveData fields are observed and bound back
 * into the views, so it holds the form state. One-shot events from the view model drive snackbars,
 * toasts, the date and length pickers, and navigation. Navigation and progress go to whichever
 * parent fragment, activity or target fragment implements ActionCallback or ListingHost.
 */
package app.valredor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.core.content.res.ResourcesCompat
import adapter.ModuleAdapter
import listing.ListingHost
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import java.util.Date
import kotlinx.android.synthetic.main.fragment_nft_sale.*
import app.navigation.ActionCallback
import org.threeten.bp.ZonedDateTime
import app.ui.Logger as LogUtils
import app.ui.addTextChangeListener
import app.ui.goneAll
import app.ui.loadImage
import app.ui.rotate
import app.ui.setAspectRatio
import app.ui.setCurrencyValue
import app.ui.setTextAndCursorAtEnd
import app.ui.setUnderline
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showErrorSnackbarIfAttached
import app.ui.showInfoSnackbarIfAttached
import app.ui.showSnackbarResIfAttached
import app.ui.showErrorToast
import app.ui.toDateTimeShortString
import app.ui.toJavaDate
import app.ui.toZonedDateTime
import app.sheets.WindowLengthPickerSheet
import tv.subs.android.R
import tv.subs.android.model.NftDrop
import tv.subs.android.model.NftWindowLength
import tv.subs.android.model.Post
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.ui.nft.NftActivity
import app.listitem.PaymentUser
import app.ui.items.AvatarItem
import app.ui.items.UserTextItem
import decoration.SpacingDecoration
import decoration.SpacingItemDecoration
import torralio.TorraLioFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ValreDorFragment: Fragment() {

    companion object {

        /**
         * Bundle key that newInstance writes the Post under and the post property reads back.
         */
        private const val KEY_POST = "key_post"

        /**
         * Stores the Post in the arguments bundle, so it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(post: Post) = ValreDorFragment().apply {
            arguments = bundleOf(KEY_POST to post)
        }
    }

    /**
     * Read on first use only. If the fragment was built without newInstance, requireArguments
     * throws when there are no arguments, and the !! throws when the bundle has no Post under
     * KEY_POST.
     */
    private val post by lazy { requireArguments().getParcelable<Post>(KEY_POST)!! }

    /**
     * Built once on first access, with the Post passed as a Koin parameter; the SYNCHRONIZED mode
     * keeps two threads from both creating it.
     */
    private val viewModel: NftCreationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<NftCreationViewModel> { parametersOf(post) }
    }

    /**
     * Adapter for the co-creator rows in rvCreators. Each UserTextItem edit is sent to
     * setLorriRelShare with the row id and the new value.
     */
    private lateinit var creatorsAdapter: ModuleAdapter

    /**
     * Adapter for the payment users list shown when bindPaymentUsers finds all users highlighted.
     */
    private lateinit var paymentsUsersAdapter: ModuleAdapter

    /**
     * Adapter for the payment users list shown when at least one user is not highlighted.
     */
    private lateinit var paymentsUsersErrorAdapter: ModuleAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_create_nft, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_create_nft, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each handled item returns true to consume the click, and unknown ids fall through to the
     * default handling. The toolbar's up button closes the whole activity, not just this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {
                viewModel.onConfirm()
                true
            }
            R.id.action_confirm -> {
                viewModel.submit()
                true
            }
            android.R.id.home -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapters are built here, before observeViewModel, because the bind functions use
        // them.
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        creatorsAdapter = rvCreators.run {
            // The check keeps a second spacing decoration from stacking on the list when the view
            // is created again for the same RecyclerView.
            if (itemDecorationCount == 0) {
                val spacing = context.resources.getDimension(R.dimen.divider_16dp).toInt()
                addItemDecoration(SpacingDecoration(spacing))
            }
            ModuleAdapter(this) {
                delegates.register(UserTextItem { id, newValue ->
                    viewModel.setLorriRelShare(id, newValue)
                })
            }
        }
        // Both payment lists use the same 10dp spacing and AvatarItem rows; only their data and
        // visibility differ.
        paymentsUsersAdapter = nftAcceptPaymentsUserList.run {
            if (itemDecorationCount == 0) {
                val space = context.resources.getDimension(R.dimen.divider_10dp).toInt()
                addItemDecoration(SpacingItemDecoration(space))
            }
            ModuleAdapter(this) {
                delegates.register(AvatarItem())
            }
        }
        paymentsUsersErrorAdapter = nftAcceptPaymentsUserListError.run {
            if (itemDecorationCount == 0) {
                val space = context.resources.getDimension(R.dimen.divider_10dp).toInt()
                addItemDecoration(SpacingItemDecoration(space))
            }
            ModuleAdapter(this) {
                delegates.register(AvatarItem())
            }
        }

        // Must stay after the three lateinit adapters are assigned. An observer that fires at once
        // would otherwise throw UninitializedPropertyAccessException.
        observeViewModel()
    }

    /**
     * Runs each time the view model's post emits a non-null value, and attaches all input
     * listeners here as well as filling in the post content. Only the first media entry is used
     * for the cover image and its aspect ratio.
     */
    private fun renderPost(post: Post) = with(post) {
        media.firstOrNull()?.let { mediaMap ->
            mediaView.loadImage(mediaMap.fullCoverWithFallback)
            (mediaView.parent as? ConstraintLayout)?.setAspectRatio(mediaView, mediaMap.realRatioString)
        }

        // Inside with(post) a bare title means Post.title, so the labels pick the fragment's view
        // on the left and the Post's title on the right.
        this@ValreDorFragment.title.text = this@with.title

        this@ValreDorFragment.description.also {
            val partOfDescription = this@with.description
            // A null or empty description shows a placeholder string instead. Otherwise the text
            // goes through setMentionText with the author's verified flag.
            if (partOfDescription.isNullOrEmpty()) {
                it.text = getString(R.string.nft_no_description)
                it.setVisibleOrGone(true)
            } else {
                it.setMentionText(partOfDescription, user.isVerified)
            }
        }

        showDescription.also {
            val partOfDescription = this@with.description
            // The show or hide toggle is gone when there is no real description, since the
            // placeholder has nothing to expand.
            it.setVisibleOrGone(partOfDescription.isNullOrEmpty().not())
            it.setOnClickListener { view -> onShowDescriptionClicked(view) }
        }

        switchExplanation.setOnCheckedChangeListener { button, checked ->
            onExplanationToggled(button, checked)
        }

        offerType.setOnCheckedChangeListener { group, id ->
            onOfferTypeChanged(group, id)
        }

        // Raw text from each field goes straight to its view model setter, which is left to parse
        // and check it.
        etUnits.addTextChangeListener {
            viewModel.setNumberOfUnits(it)
        }

        etPricing.also {
            it.currencyInput.addTextChangeListener { text ->
                viewModel.setPricing(text)
            }
            // The currency picker and the amount field feed two separate setters, setCurrency and
            // setPricing.
            it.setCurrencyChangeListener { currency ->
                viewModel.setCurrency(currency)
            }
        }

        etPriceIncrease.addTextChangeListener {
            viewModel.setPriceIncrease(it)
        }

        etRoyalties.addTextChangeListener {
            viewModel.setRoyalties(it)
        }

        switchSplitCoCreators.setOnCheckedChangeListener { button, checked ->
            onSplitCoCreatorsToggled(button, checked)
        }

        // Clicks on these two fields are only forwarded to the view model. The pickers open later,
        // when the matching PreviewEvent or TermsEvent arrives in handleViewModelEvent.
        etWindowOpening.setOnClickListener { view ->
            onWindowOpeningClicked(view)
        }
        etWindowDuration.setOnClickListener { view ->
            onWindowDurationClicked(view)
        }

        nftAcceptPaymentsDescriptionValidExactInfo.also {
            it.setUnderline()
            it.setOnClickListener { view ->
                onExactInfoClicked(view)
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again on the next onViewCreated. Most bind functions return early on null values.
     */
    private fun observeViewModel() {
        with(viewModel) {
            getEvents().observe(viewLifecycleOwner) { event ->
                handleViewModelEvent(event)
            }
            // The label is needed because post would otherwise resolve to the fragment's own Post
            // property rather than the view model's LiveData.
            this@with.post.observe(viewLifecycleOwner) { post ->
                if (post != null) renderPost(post)
            }
            descriptionHidden.observe(viewLifecycleOwner) { hidden ->
                bindDescriptionVisibility(hidden)
            }
            paymentVerified.observe(viewLifecycleOwner) { verified ->
                bindExplanationSwitch(verified)
            }
            offerType.observe(viewLifecycleOwner) { offerType ->
                bindDrop(offerType)
            }
            windowDate.observe(viewLifecycleOwner) { date ->
                bindWindowOpening(date)
            }
            windowLength.observe(viewLifecycleOwner) { length ->
                bindWindowLength(length)
            }
            lorriRelItems.observe(viewLifecycleOwner) { items ->
                bindCoCreators(items)
            }
            numberOfUnits.observe(viewLifecycleOwner) { units ->
                bindUnits(units)
            }
            pricing.observe(viewLifecycleOwner) { pricing ->
                bindPricing(pricing)
            }
            priceIncrease.observe(viewLifecycleOwner) { increase ->
                bindPriceIncrease(increase)
            }
            royalties.observe(viewLifecycleOwner) { increase ->
                bindRoyalties(increase)
            }
            splitCoCreators.observe(viewLifecycleOwner) { split ->
                bindSplitCoCreators(split)
            }
            allRoyaltiesAllowed.observe(viewLifecycleOwner) { valid ->
                bindRoyaltiesWarning(valid)
            }
            creatorItems.observe(viewLifecycleOwner) { items ->
                bindPaymentUsers(items)
            }
            currency.observe(viewLifecycleOwner) { currency ->
                bindCurrency(currency)
            }
            result.observe(viewLifecycleOwner) { fees ->
                bindFees(fees)
            }
            // The loading flag goes to the host's showProgress, and creationLoading goes to the
            // host's showLoadingDialog.
            loading.observe(viewLifecycleOwner) { loading ->
                setSaleSectionVisible(loading)
            }
            creationLoading.observe(viewLifecycleOwner) { loading ->
                notifyLoading(loading)
            }
        }
    }

    /**
     * Creates the length sheet and routes its selection into setWindowLength.
     */
    private fun showWindowLengthPicker() {
        WindowLengthPickerSheet(requireContext())
            .onWindowLengthSelected = viewModel::setWindowLength
    }

    /**
     * The earliest allowed time is one minute after the picker opens. For example, opened at
     * 14:00, the first selectable time is 14:01. The picker starts on the current window date or,
     * if none is set, on now.
     */
    private fun showWindowOpeningPicker() {
        SingleDateAndTimePickerDialog.Builder(context)
            .bottomSheet()
            .minutesStep(1)
            .mustBeOnFuture()
            .minDateRange(ZonedDateTime.now().plusMinutes(1L).toJavaDate())
            .defaultDate(viewModel.windowDate.value?.toJavaDate() ?: Date())
            .mainColor(ResourcesCompat.getColor(requireContext().resources, R.color.colorAccent, null))
            .displayListener { it.styleDatePicker() }
            .listener(::onWindowOpeningPicked)
            .display()
    }

    /**
     * Turns one-shot view model events into UI actions. The when has no else branch, so a new
     * subtype of NftCreationEvent must be added here before the code compiles.
     */
    private fun handleViewModelEvent(event: NftCreationViewModel.NftCreationEvent) {
        when (event) {
            is NftCreationViewModel.NftCreationEvent.ShowMessage -> {
                showSnackbarResIfAttached(event.resId)
            }
            is NftCreationViewModel.NftCreationEvent.ShowError -> {
                showErrorSnackbarIfAttached(event.error)
            }
            is NftCreationViewModel.NftCreationEvent.ShowSuccess -> {
                (requireActivity() as NftActivity).showTorraLio(event.torraLio, TorraLioFragment.TorraLioType.Create)
            }
            is NftCreationViewModel.NftCreationEvent.ShowCreatorsError -> {
                // A creators error is fatal for the screen: the toast is shown on the context and
                // then the whole activity finishes.
                requireContext().showErrorToast(event.error)
                requireActivity().finish()
            }
            NftCreationViewModel.NftCreationEvent.PreviewEvent -> {
                showWindowOpeningPicker()
            }
            NftCreationViewModel.NftCreationEvent.TermsEvent -> {
                showWindowLengthPicker()
            }
            // The host is looked up in a fixed order: parent fragment, then the hosting context,
            // then the target fragment. The first one implementing ActionCallback gets onClose; if
            // none does, the event is only logged.
            NftCreationViewModel.NftCreationEvent.CloseEvent -> {
                (parentFragment as? ActionCallback
                    ?: context as? ActionCallback
                    ?: targetFragment as? ActionCallback
                ).also {
                    if (it == null) {
                        LogUtils.log(
                            "There is no parent for ${javaClass.simpleName} implementing " +
                                "${ActionCallback::class.java.simpleName} available."
                        )
                    } else {
                        it.onClose()
                    }
                }
            }
            // Same host lookup as CloseEvent, but calls onBack.
            NftCreationViewModel.NftCreationEvent.BackEvent -> {
                (parentFragment as? ActionCallback
                    ?: context as? ActionCallback
                    ?: targetFragment as? ActionCallback
                ).also {
                    if (it == null) {
                        LogUtils.log(
                            "There is no parent for ${javaClass.simpleName} implementing " +
                                "${ActionCallback::class.java.simpleName} available."
                        )
                    } else {
                        it.onBack()
                    }
                }
            }
            // The four fee values are blanked with dashes. They stay that way until bindFees
            // receives the next PricingData.
            NftCreationViewModel.NftCreationEvent.PriceTooHighError -> {
                showInfoSnackbarIfAttached(R.string.nft_validation_too_high_price)
                pricingPlatformFeesValue.text = "—"
                pricingProviderFeesValue.text = "—"
                pricingLorriRelFeesValue.text = "—"
                pricingFinalRevenueValue.text = "—"
            }
        }
    }

    /**
     * Selects the button that matches the offer type and swaps the revenue label and the section
     * layouts. OpenWindow shows the time window section and FixedListing shows the unit section.
     */
    private fun bindDrop(drop: NftDrop?) {
        if (drop == null) return

        timeWindow.isSelected = drop == NftDrop.OpenWindow
        fixedListing.isSelected = drop == NftDrop.FixedListing

        pricingFinalRevenueLabel.text = getString(
            if (drop == NftDrop.FixedListing) R.string.nft_pricing_final_revenue_fixed else R.string.nft_pricing_final_revenue_window
        )

        nftTimeWindowLayout.setVisibleOrGone(drop == NftDrop.OpenWindow)
        nftUnitLayout.setVisibleOrGone(drop == NftDrop.FixedListing)
    }

    private fun bindWindowOpening(date: ZonedDateTime?) {
        date ?: return
        etWindowOpening.text = date.toDateTimeShortString()
    }

    private fun bindWindowLength(length: NftWindowLength?) {
        length ?: return
        etWindowDuration.text = length.toWindowLengthString(requireContext())
    }

    private fun bindCoCreators(items: List<Any>?) {
        items ?: return
        // The co-creator fee row appears only when there are at least two items. For example, one
        // item hides it and two items show it.
        pricingLorriRelFeesLabel.setVisibleOrGone(items.size > 1)
        pricingLorriRelFeesValue.setVisibleOrGone(items.size > 1)
        creatorsAdapter.setModules(items)
    }

    private fun bindUnits(units: Int?) {
        units ?: return
        etUnits.setTextAndCursorAtEnd(units.toString())
        // The price increase field shows only for more than one unit: 1 hides it and 5 shows it.
        nftPriceIncreaseLayout.setVisibleOrGone(units > 1)
    }

    private fun bindPricing(pricing: Int?) {
        pricing ?: return
        // The amount is written back as plain digits through setInputText, and the currency is set
        // separately through bindCurrency.
        etPricing.setInputText(pricing.toString())
    }

    private fun bindCurrency(currency: SupportedCurrency?) {
        currency ?: return
        etPricing.setCurrency(currency)
    }

    private fun bindPriceIncrease(priceIncrease: Int?) {
        priceIncrease ?: return
        etPriceIncrease.setTextAndCursorAtEnd(priceIncrease.toString())
    }
    private fun bindRoyalties(royalties: Int?) {
        royalties ?: return
        etRoyalties.setTextAndCursorAtEnd(royalties.toString())
    }
    private fun bindSplitCoCreators(splitCoCreators: Boolean?) {
        splitCoCreators ?: return
        switchSplitCoCreators.isChecked = splitCoCreators
    }
    private fun bindRoyaltiesWarning(validRoyalties: Boolean?) {
        validRoyalties ?: return
        // A true value shows the royalties warning layout, and false hides it.
        royaltiesOutsideOfEUWarningLayout.setVisibleOrGone(validRoyalties)
    }

    private fun bindPaymentUsers(users: List<PaymentUser>?) {
        users ?: return
        // The split switch appears only with two or more payment users.
        switchSplitCoCreators.setVisibleOrGone(users.size > 1)
        // An empty list counts as all verified. With three users and one not highlighted,
        // allVerified is false, so the error adapter gets the list and only the invalid layout is
        // shown. The adapter for the other layout keeps its previous items.
        val allVerified = users.isEmpty() || users.all { it.isHighlighted }
        if (allVerified) {
            paymentsUsersAdapter.setModules(users)
        } else {
            paymentsUsersErrorAdapter.setModules(users)
        }
        nftAcceptPaymentsLayoutValid.setVisibleOrGone(allVerified)
        nftAcceptPaymentsLayoutInvalid.setVisibleOrGone(allVerified.not())
    }

    private fun bindFees(fees: NftCreationViewModel.PricingState?) {
        fees ?: return
        // Only PricingData is handled; any other PricingState leaves the fee values as they are.
        when (fees) {
            is NftCreationViewModel.PricingState.PricingData -> {
                pricingPlatformFeesValue.setCurrencyValue(fees.platformFees, fees.currency)
                pricingProviderFeesValue.setCurrencyValue(fees.providerFees, fees.currency)
                pricingLorriRelFeesValue.setCurrencyValue(fees.lorriRelRevenue, fees.currency)
                pricingFinalRevenueValue.setCurrencyValue(fees.finalRevenue, fees.currency)
            }
        }
    }

    /**
     * Finds a host in the same order as the navigation events (parent fragment, context, target
     * fragment), and logs instead when no ListingHost is found.
     */
    private fun setSaleSectionVisible(visible: Boolean?) {
        visible ?: return
        (parentFragment as? ListingHost
            ?: context as? ListingHost
            ?: targetFragment as? ListingHost
        ).also {
            if (it == null) {
                LogUtils.log(
                    "There is no parent for ${javaClass.simpleName} implementing " +
                        "${ListingHost::class.java.simpleName} available."
                )
            } else {
                it.showProgress(visible)
            }
        }
    }

    /**
     * Same host lookup as setSaleSectionVisible, but drives the host's loading dialog.
     */
    private fun notifyLoading(loading: Boolean?) {
        loading ?: return
        (parentFragment as? ListingHost
            ?: context as? ListingHost
            ?: targetFragment as? ListingHost
        ).also {
            if (it == null) {
                LogUtils.log(
                    "There is no parent for ${javaClass.simpleName} implementing " +
                        "${ListingHost::class.java.simpleName} available."
                )
            } else {
                it.showLoadingDialog(loading)
            }
        }
    }

    /**
     * When the flag is true the description is visible, the toggle offers to hide it and the arrow
     * is turned 180 degrees. When it is false the description is gone and the arrow points the
     * default way.
     */
    private fun bindDescriptionVisibility(hidden: Boolean?) {
        hidden ?: return
        showDescription.text = getString(
            if (hidden) R.string.nft_hide_description else R.string.nft_show_description
        )
        ResourcesCompat.getDrawable(resources, R.drawable.icon_expand_arrow, null)?.let { down ->
            val drawable = if (hidden) down.rotate(180) else down
            showDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        description.setVisibleOrGone(hidden)
    }

    /**
     * Keeps the switch in step with the view model and shows or hides all ten explanation views
     * together.
     */
    private fun bindExplanationSwitch(verified: Boolean?) {
        verified ?: return
        switchExplanation.isChecked = verified
        val views = arrayOf<View>(
            nftOfferDescription,
            nftCreatorsDescription,
            nftListingDescription,
            timeWindowDescription,
            nftUnitDescription,
            nftPriceDescription,
            nftPriceIncreaseDescription,
            nftCreatorRoyaltiesDescription,
            nftAcceptPaymentsDescription,
            nftAdditionalInfoLayout,
        )
        if (verified) showAll(*views) else goneAll(*views)
    }

    private fun onShowDescriptionClicked(view: View) {
        viewModel.toggleDescriptionHidden()
    }

    private fun onExplanationToggled(button: CompoundButton?, checked: Boolean) {
        viewModel.onPaymentVerifiedChanged(checked)
    }

    /**
     * An unknown button id returns from the whole function, so setOfferType is not called.
     */
    private fun onOfferTypeChanged(button: RadioGroup, id: Int) {
        viewModel.setOfferType(
            when (id) {
                R.id.timeWindow -> NftDrop.OpenWindow
                R.id.fixedListing -> NftDrop.FixedListing
                else -> return
            }
        )
    }

    private fun onWindowOpeningClicked(view: View) {
        viewModel.onRoyaltiesInfoClicked()
    }

    private fun onWindowDurationClicked(view: View) {
        viewModel.onCoCreatorsClicked()
    }

    /**
     * A null date from the picker is ignored. Otherwise it is converted to a ZonedDateTime before
     * it reaches the view model.
     */
    private fun onWindowOpeningPicked(date: Date?) {
        date ?: return
        viewModel.setWindowDate(date.toZonedDateTime())
    }

    private fun onExactInfoClicked(view: View) {
        viewModel.onCancel()
    }

    private fun onSplitCoCreatorsToggled(button: CompoundButton?, checked: Boolean) {
        viewModel.setSplitCoCreators(checked)
    }

    /**
     * Applied through the picker's displayListener, so the font is set on the picker once it is
     * shown.
     */
    private fun SingleDateAndTimePicker.styleDatePicker() {
        setTypeface(ResourcesCompat.getFont(context, R.font.main_font))
    }
}
