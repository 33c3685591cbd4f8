/*
 * Shows the detail screen of an NFT post: it reads a Post from its arguments, builds a Koin view
 * model with it, and renders that view model's LiveData streams into the layout and four
 * module-driven RecyclerViews. User taps are passed on to view model methods, and the view model
 * answers through its actions stream. handleEvent turns each action into navigation in
 * NftActivity, a call on an ActionCallback host, a dialog, a share or an error. The adapters must
 * be built before the observers are registered, because the observers submit lists to them. Every
 * onResume asks the view model to refresh.
 */
package ui.nft.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import adapter.ModuleAdapterBuilder
import androidx.core.content.res.ResourcesCompat
import decoration.SpacingDecoration
import items.BlockchainItemModule
import items.CreatorItemModule
import items.SaleListingItemModule
import items.TimelineItemModule
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.fragment_nft_detail.*
import listing.ListingHost
import app.listitem.UserItem
import app.navigation.ActionCallback
import ui.nft.detail.NftPostViewModel.NftPostAction
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.dto.Drop
import tv.subs.android.model.dto.Sale
import tv.subs.android.model.dto.ViewNftResponseData
import tv.subs.android.ui.nft.NftActivity
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.bindCurrencyAmount
import app.ui.goneAll
import app.ui.linkNft
import app.ui.linkPost
import app.ui.loadImage
import app.ui.rotate
import app.ui.setAspectRatio
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showErrorSnackbarIfAttached
import app.ui.showErrorToast
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.joda.time.DateTime

class NftDetailFragment : Fragment() {
    /**
     * Reads the post stored by create; the !! throws if the fragment was built without KEY_POST in
     * its arguments.
     */
    private val postLazy = lazy { requireArguments().getParcelable<Post>(KEY_POST)!! }

    /**
     * The view model is created on first access with the post as its Koin parameter, so arguments
     * must already be set by then.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<NftPostViewModel> { parametersOf(post) }
    }

    private val post: Post
        get() = postLazy.value

    private val viewModel: NftPostViewModel
        get() = viewModelLazy.value

    /**
     * These four adapters are assigned in onViewCreated; the list observers call submit on them,
     * so they must not run before that.
     */
    private lateinit var creatorAdapter: ModuleAdapterBuilder
    private lateinit var ownerListingsAdapter: ModuleAdapterBuilder
    private lateinit var timelineAdapter: ModuleAdapterBuilder
    private lateinit var blockchainAdapter: ModuleAdapterBuilder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would never be called
        // for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_nft_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

        // Spacing is added only when the list has no decoration yet, so a list that already has
        // one does not get double gaps.
        rvCreators.maybeDecorate(R.dimen.divider_16dp)
        creatorAdapter = ModuleAdapterBuilder(rvCreators) {
            itemModules.addModule(CreatorItemModule())
        }

        rvOwnersListings.maybeDecorate(R.dimen.divider_16dp)
        ownerListingsAdapter = ModuleAdapterBuilder(rvOwnersListings) {
            itemModules.addModule(
                SaleListingItemModule(
                    ::onSaleSelected,
                    ::onPriceChangeSelected,
                    ::onBuySelected
                )
            )
        }

        // The timeline list is the only one built without a spacing decoration.
        timelineAdapter = ModuleAdapterBuilder(rvTimeline) {
            itemModules.addModule(TimelineItemModule(::onTimelineSelected))
        }

        rvBlockchain.maybeDecorate(R.dimen.divider_10dp)
        blockchainAdapter = ModuleAdapterBuilder(rvBlockchain) {
            itemModules.addModule(BlockchainItemModule(::onBlockchainSelected))
        }

        // Registered last so that every adapter is already assigned when the first values arrive.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed; most
        // handlers below ignore null values.
        viewModel.actions.observe(viewLifecycleOwner) { handleEvent(it) }
        viewModel.postState.observe(viewLifecycleOwner) { renderPost(it) }
        viewModel.nftState.observe(viewLifecycleOwner) { renderNftData(it) }
        viewModel.descriptionState.observe(viewLifecycleOwner) { updateDescription(it) }
        viewModel.loggedIn.observe(viewLifecycleOwner) { updateExplanation(it) }
        viewModel.ownersState.observe(viewLifecycleOwner) { updateOwnerListings(it) }
        viewModel.ownersExpandedState.observe(viewLifecycleOwner) { updateShowMoreListings(it) }
        viewModel.timelineState.observe(viewLifecycleOwner) { updateTimeline(it) }
        viewModel.timelineExpandedState.observe(viewLifecycleOwner) { updateShowMoreTimeline(it) }
        viewModel.contractsState.observe(viewLifecycleOwner) { updateBlockchain(it) }
        viewModel.dropState.observe(viewLifecycleOwner) { updateTimeWindowSale(it) }
        viewModel.loading.observe(viewLifecycleOwner) { notifyParentOfFlag(it) }
        viewModel.cheapestPrice.observe(viewLifecycleOwner) { updateActionLayout(it) }
    }

    /**
     * Null leaves the section unchanged; true shows the description with the hide label, and false
     * hides it with the show label.
     */
    private fun updateDescription(expanded: Boolean?) {
        if (expanded == null) return

        showDescription.apply {
            text = if (expanded) getString(R.string.nft_hide_description) else
                getString(R.string.nft_show_description)

            // The arrow is loaded fresh and rotated 180 degrees only when expanded, so its
            // direction depends only on the current state; if the drawable is null, only the label
            // changes.
            ResourcesCompat.getDrawable(this@NftDetailFragment.resources, R.drawable.icon_expand_arrow, null)?.let {
                val drawable = if (expanded) it.rotate(180) else it
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        }

        description.setVisibleOrGone(expanded)
    }

    private fun updateExplanation(checked: Boolean?) {
        if (checked == null) return

        // When the listener set in bindPost is already attached, setting isChecked calls it only
        // if the value actually changes, so this round trip to setLoggedIn ends there.
        switchExplanation.isChecked = checked

        // Explanation texts that follow the switch
        val views = arrayOf(
            nftCreatorRoyaltiesDescription,
            nftCreatorsDescription,
            nftTimeWindowDescription,
            nftCreatorRoyaltiesDescription,
            nftPaymentMethodsDescription,
            nftBlockchainDescription,
            nftOwnersListingsDescription,
            nftTimelineDescription
        )

        // The array is spread into the vararg helpers so that all explanation texts are shown or
        // hidden together.
        if (checked) showAll(*views) else goneAll(*views)
    }

    private fun updateOwnerListings(list: List<Any>?) {
        if (list == null) return

        ownerListingsAdapter.submit(list)
    }

    /**
     * A null state means there is no expand control: the button is hidden; any non-null value
     * shows it with a label and an arrow that match the state.
     */
    private fun updateShowMoreListings(expanded: Boolean?) {
        val canShowMoreListings = expanded != null
        showMoreListings.setVisibleOrGone(canShowMoreListings)

        if (expanded == null) return

        showMoreListings.setText(if (expanded) R.string.nft_show_less else R.string.nft_show_more)
        ResourcesCompat.getDrawable(resources, R.drawable.icon_expand_arrow, null)?.let {
            val drawable = if (expanded) it.rotate(180) else it
            showMoreListings.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    private fun updateTimeline(list: List<Any>?) {
        if (list == null) return

        timelineAdapter.submit(list)
    }

    /**
     * Same rule as the listings control: null hides the button, and true shows the less label with
     * the arrow turned 180 degrees.
     */
    private fun updateShowMoreTimeline(expanded: Boolean?) {
        val canShowMoreTimeline = expanded != null
        showMoreTimeline.setVisibleOrGone(canShowMoreTimeline)

        if (expanded == null) return

        showMoreTimeline.setText(if (expanded) R.string.nft_show_less else R.string.nft_show_more)
        ResourcesCompat.getDrawable(resources, R.drawable.icon_expand_arrow, null)?.let {
            val drawable = if (expanded) it.rotate(180) else it
            showMoreTimeline.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    private fun updateBlockchain(list: List<Any>?) {
        if (list == null) return

        blockchainAdapter.submit(list)
    }

    private fun updateTimeWindowSale(drop: Drop?) {
        if (drop == null) return

        nftTimeWindowSale.bind(drop)
    }

    /**
     * The loading flag is passed to the first ListingHost found; if none is found, an error is
     * logged and nothing else happens.
     */
    private fun notifyParentOfFlag(disabled: Boolean?) {
        if (disabled == null) return

        // Parent fragment first, then the activity, then the target fragment
        val listingHost = parentFragment as? ListingHost
            ?: (context as? ListingHost)
            ?: (targetFragment as? ListingHost)
            ?: run {
                LogUtils.e("There is no parent for ${this::class.java.simpleName} " +
                    "implementing ${ListingHost::class.java.simpleName} available.")
                return
            }

        listingHost.showProgress(disabled)
    }

    /**
     * A price of 0 or less hides the action layout and disables the button. For example, 1500
     * shows the layout, and a click calls showRoyalties(1500). The listener is replaced on each
     * emission, so it always uses the latest price.
     */
    private fun updateActionLayout(price: Long?) {
        if (price == null) return

        actionLayout.setVisibleOrGone(price > 0)

        actionButton.apply {
            isEnabled = price > 0

            setOnClickListener { onActionClick(price, it) }
        }
    }

    private fun onActionClick(price: Long, view: View) = viewModel.showRoyalties(price)

    /**
     * Dismiss, OpenUrl and OpenTransaction look up an ActionCallback in the order parent fragment,
     * context, target fragment, and return early with a log if none is found. ShowRoyalties,
     * OpenMedia and BuyNft cast the activity to NftActivity, which throws if the fragment is
     * hosted elsewhere. OpenOwner opens a confirmation dialog whose callback calls deleteSale with
     * the event's id.
     */
    private fun handleEvent(event: NftPostAction) {
        when (event) {
            NftPostAction.Dismiss -> {
                val actionCallback = parentFragment as? ActionCallback
                    ?: (context as? ActionCallback)
                    ?: (targetFragment as? ActionCallback)
                    ?: run {
                        LogUtils.e("There is no parent for ${this::class.java.simpleName} " +
                            "implementing ${ActionCallback::class.java.simpleName} available.")
                        // This return leaves handleEvent entirely, so dismiss is skipped.
                        return
                    }

                actionCallback.dismiss()
            }

            is NftPostAction.ShowRoyalties -> {
                val nftActivity = requireActivity() as NftActivity
                nftActivity.showNftFragment(event.post, event.ownerId, event.royalties)
            }

            is NftPostAction.OpenUrl -> {
                val actionCallback = parentFragment as? ActionCallback
                    ?: (context as? ActionCallback)
                    ?: (targetFragment as? ActionCallback)
                    ?: run {
                        LogUtils.e("There is no parent for ${this::class.java.simpleName} " +
                            "implementing ${ActionCallback::class.java.simpleName} available.")
                        return
                    }

                actionCallback.openUrl(event.url)
            }

            is NftPostAction.OpenMedia -> (requireActivity() as NftActivity).showDownloadFragment(event.originalMediaUrl)

            is NftPostAction.OpenOwner -> DialogUtils.showAlertDialog(
                requireContext(),
                R.string.common_confirmation,
                resources.getString(R.string.nft_delete_sale_confirmation)
            ) { di: DialogInterface, i: Int ->
                viewModel.deleteSale(event.id)
            }

            is NftPostAction.BuyNft -> {
                val nftActivity = requireActivity() as NftActivity
                nftActivity.showPaymentFragment(event.post, event.currencyAmount, event.nftId)
            }

            is NftPostAction.OpenTransaction -> {
                val actionCallback = parentFragment as? ActionCallback
                    ?: (context as? ActionCallback)
                    ?: (targetFragment as? ActionCallback)
                    ?: run {
                        LogUtils.e("There is no parent for ${this::class.java.simpleName} " +
                            "implementing ${ActionCallback::class.java.simpleName} available.")
                        return
                    }

                actionCallback.openTransaction(event.transaction)
            }

            is NftPostAction.DeleteSaleFailed -> showErrorSnackbarIfAttached(event.error)

            is NftPostAction.LoadFailed -> {
                // Without loaded data the screen has nothing to show, so the error is toasted and
                // the whole activity is closed.
                requireContext().showErrorToast(event.error)
                requireActivity().finish()
            }

            is NftPostAction.ShareDrop -> {
                // Start and end times are converted through epoch milliseconds into Joda DateTime
                // values in the default zone before sharing.
                requireContext().linkNft(
                    event.title,
                    event.description,
                    DateTime(event.startTime.toInstant().toEpochMilli()),
                    DateTime(event.endTime.toInstant().toEpochMilli())
                )
            }

            is NftPostAction.ShareReferral -> requireContext().linkPost(event.link)
        }
    }

    /**
     * Null posts are ignored; any other post is fully rebound.
     */
    private fun renderPost(post: Post?) {
        if (post == null) return
        bindPost(post)
    }

    private fun renderNftData(data: ViewNftResponseData?) {
        if (data == null) return
        bindNftData(data)
    }

    private fun bindNftData(data: ViewNftResponseData) {
        // Each count is written only when positive; otherwise the text already in the layout
        // stays.
        if (data.ownersCount > 0) {
            ownersValue.text = "${data.ownersCount}"
        }

        if (data.units > 0) {
            unitsValue.text = "${data.units}"
        }

        if (data.totalTreesPlanted > 0) {
            treesPlantedValue.text = "${data.totalTreesPlanted}"
        }

        if (data.totalSales.amount > 0) {
            totalSalesValue.bindCurrencyAmount(data.totalSales)
        }

        // Each creator becomes a UserItem keyed by user id, carrying its share.
        creatorAdapter.submit(data.creators.map {
            UserItem(it.user.id, it.user, it.share, false)
        })

        // The show-more listeners are set here, so those buttons do nothing until the first NFT
        // data arrives.
        showMoreListings.setOnClickListener(::onShowMoreListingsClick)
        showMoreTimeline.setOnClickListener(::onShowMoreTimelineClick)

        etRoyalties.setText(data.royalties.toString())

        // The sale callbacks are assigned only while the window is active; when it is inactive,
        // the layout is hidden and earlier callbacks stay assigned.
        timeWindowLayout.setVisibleOrGone(data.isSaleWindowActive)

        if (data.isSaleWindowActive) {
            nftTimeWindowSale.apply {
                clickedAddToCalendar = { viewModel.shareDrop() }

                // Buying uses the drop from this emission, captured by the lambda.
                clickedBuy = { viewModel.buy(data.drop) }
            }
        }

        isSplitCoCreators.setVisibleOrGone(data.splitRoyalties)

        downloadForOwners.apply {
            // The download button is disabled when there is no original media, and a listener is
            // attached only when a media URL exists.
            isEnabled = data.originalMedia != null

            data.originalMedia?.let { setOnClickListener { view -> onDownloadClick(it, view) } }
        }
    }

    private fun onShowMoreListingsClick(view: View) = viewModel.toggleOwners()

    private fun onShowMoreTimelineClick(view: View) = viewModel.toggleTimeline()

    /**
     * These one-line handlers are passed as function references to the item modules and only
     * forward the tapped value to the view model.
     */
    private fun onSaleSelected(sale: Sale) = viewModel.buySale(sale)

    private fun onPriceChangeSelected(price: Long) = viewModel.openOwner(price)

    private fun onBuySelected(id: Long) = viewModel.showRoyalties(id)

    private fun onBlockchainSelected(link: String) = viewModel.openLink(link)

    private fun onTimelineSelected(link: String) = viewModel.openTransaction(link)

    private fun onDownloadClick(originalMedia: String, view: View) =
        viewModel.openMedia(originalMedia)

    private fun bindPost(post: Post) {
        // Only the first media item is used; a post without media leaves the image and the sale
        // artwork as they were.
        val media = post.media.firstOrNull()

        if (media != null) {
            mediaView.loadImage(media.fullCoverWithFallback)
            (mediaView.parent as? ConstraintLayout)
                ?.setAspectRatio(mediaView, media.realRatioString)

            nftTimeWindowSale.setArtwork(
                media.fullCoverWithFallback,
                post.user.tinyAvatarWithFallback
            )
        }

        title.text = post.title

        description.apply {
            val description = post.description

            // A null or empty description shows a placeholder and forces the text visible; the
            // toggle below is hidden in that case, so the placeholder cannot be collapsed.
            if (description.isNullOrEmpty()) {
                setText(getString(R.string.nft_no_description))
                setVisibleOrGone(true)
            } else {
                setMentionText(description, post.user.isVerified)
            }
        }

        showDescription.apply {
            setVisibleOrGone(!post.description.isNullOrEmpty())

            setOnClickListener(::onShowDescriptionClick)
        }

        // Attached after binding, so the switch's initial state set in updateExplanation does not
        // depend on this listener.
        switchExplanation.setOnCheckedChangeListener(::onExplanationToggled)
    }

    private fun onShowDescriptionClick(view: View) = viewModel.toggleDescription()

    private fun onExplanationToggled(button: CompoundButton, checked: Boolean) =
        viewModel.setLoggedIn(checked)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_nft_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the whole activity rather than popping this fragment.
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
            R.id.menuItemShareReferral -> {
                viewModel.shareReferral()
                return true
            }
            R.id.menuItemDismiss -> {
                viewModel.dismiss()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refresh runs on every resume, the first one included, so returning from payment or other
        // screens reloads the data.
        viewModel.refresh()
    }

    // Adds the spacing decoration only once per list
    private fun RecyclerView.maybeDecorate(spacingRes: Int) {
        if (itemDecorationCount == 0) {
            addItemDecoration(
                SpacingDecoration(
                    context.resources.getDimension(spacingRes).toInt()
                )
            )
        }
    }

    companion object Factory {
        /**
         * This key ties create to postLazy; the post lives in the arguments Bundle, so it is still
         * there when the system recreates the fragment.
         */
        private const val KEY_POST = "key_post"

        fun create(post: Post): NftDetailFragment = NftDetailFragment().apply {
            arguments = bundleOf(KEY_POST to post)
        }
    }
}
