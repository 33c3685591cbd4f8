/*
 * Backs the detail screen for one NFT post by loading its NFT data and reshaping it into LiveData
 * lists and flags that the UI observes. A load goes through refresh, which fetches the NFT and
 * passes its owners, timeline and drop to the apply functions; each apply function rebuilds its
 * cached list and collapse flag before publishing. Purchase events from the event source and the
 * end of an open drop window both trigger a reload. User actions are sent to the screen as
 * one-shot NftPostAction events. Rx subscriptions are held in one composite that is cleared when
 * the ViewModel is cleared.
 */
package ui.nft.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import services.UserProviderService
import errors.ErrorHandler
import errors.ErrorInfo
import app.events.ApiResult
import app.events.NftEventSource
import app.events.ViewState
import app.listitem.LinkItem
import app.listitem.SaleItem
import app.listitem.TimelineItem
import app.resources.StringProvider
import rx.subscriptions.CompositeSubscription
import org.threeten.bp.ZonedDateTime as DateTime
import app.ui.Logger as LogUtils
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.formatCurrencyInt
import app.ui.launchRepeating
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import io.NftService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.subs.android.R
import tv.subs.android.model.NftDrop
import tv.subs.android.model.Post
import tv.subs.android.model.dto.CurrencyAmount
import tv.subs.android.model.dto.Drop
import tv.subs.android.model.dto.Owner
import tv.subs.android.model.dto.Sale
import tv.subs.android.model.dto.Timeline
import tv.subs.android.model.dto.TimelineType
import tv.subs.android.model.dto.ViewNftResponseData

class NftPostViewModel(
    private val currentPost: Post,
    private val userProviderService: UserProviderService,
    private val nftUseCase: NftService,
    private val stringProvider: StringProvider,
    private val nftEventsService: NftEventSource,
    private val errorHandler: ErrorHandler
) : ResultViewModel<Any>() {

    val post
        get() = currentPost

    /**
     * Holds the ticker for the currently open drop, so that a new drop can cancel the old one and
     * only one ticker runs at a time.
     */
    private var dropJob: Job? = null
    private val disposables = CompositeSubscription()

    /**
     * One-shot navigation and dialog events for the screen, exposed read-only through actions.
     */
    private val events = SingleLiveEvent<NftPostAction>()

    private val mutablePost = MutableLiveData(currentPost)
    val postState: LiveData<Post> = mutablePost

    private val mutableNft = MutableLiveData<ViewNftResponseData>()
    val nftState: LiveData<ViewNftResponseData> = mutableNft

    private val mutableDescriptionEmpty = MutableLiveData(post.description.isNullOrEmpty())
    val descriptionState: LiveData<Boolean> = mutableDescriptionEmpty

    private val mutableLoggedIn = MutableLiveData(userProviderService.isNftExplanationNeeded)
    val loggedIn: LiveData<Boolean> = mutableLoggedIn

    /**
     * The full owner list, kept apart from ownersState so that the list can be cut to three items
     * and restored without a reload.
     */
    private var owners: List<SaleItem> = emptyList()
    private val mutableOwnersState = MutableLiveData<List<SaleItem>>(emptyList())
    val ownersState: LiveData<List<SaleItem>> = mutableOwnersState

    /**
     * Null means three or fewer owners, so no toggle is offered. False means the list is
     * collapsed, and true means it is expanded.
     */
    private val mutableOwnersExpanded = MutableLiveData<Boolean?>(null)
    val ownersExpandedState: LiveData<Boolean?> = mutableOwnersExpanded

    private val mutableTimelineExpanded = MutableLiveData<Boolean?>(null)
    val timelineExpandedState: LiveData<Boolean?> = mutableTimelineExpanded

    /**
     * The full filtered timeline, kept for the same collapse and expand logic as owners.
     */
    private var timeline: List<TimelineItem> = emptyList()
    private val mutableTimelineState = MutableLiveData<List<TimelineItem>>(emptyList())
    val timelineState: LiveData<List<TimelineItem>> = mutableTimelineState

    private val mutableContracts = MutableLiveData<List<LinkItem>>(emptyList())
    val contractsState: LiveData<List<LinkItem>> = mutableContracts

    private val mutableDrop = MutableLiveData<Drop>()
    val dropState: LiveData<Drop> = mutableDrop

    private val mutableCheapestPrice = MutableLiveData<Long>()
    private val cheapestPriceState: LiveData<Long> = mutableCheapestPrice

    /**
     * Publishes the static contract link and starts listening for purchases as soon as the
     * ViewModel is created, before any load.
     */
    init {
        setDefaultContracts()
        subscribeToPurchases()
    }

    val cheapestPrice
        get() = cheapestPriceState

    val actions: LiveData<NftPostAction>
        get() = events

    private fun refresh2() {
        // Ignores a call while a load is in progress, so that repeated triggers such as purchase
        // events do not start parallel fetches.
        if (loading.value == true) return
        viewModelScope.launch {
            setLoading(true)
            val result = nftUseCase.getNft(currentPost.id)
            // Loading is cleared before the result is handled, so it is also cleared when the call
            // fails.
            setLoading(false)
            when (result) {
                is ApiResult.Success -> {
                    // The raw response is stored first, because shareDrop and showRoyalties later
                    // read it from mutableNft.
                    mutableNft.value = result.data
                    applyOwners(result.data.owners)
                    applyTimeline(result.data.timeline)
                    applyDrop(result.data.drop)
                }
                is ApiResult.Error -> {
                    events.value = NftPostAction.LoadFailed(result.error)
                }
            }
        }
    }

    private fun subscribeToPurchases() {
        // Reloads only for purchases of this post. Stream errors are logged and not shown to the
        // user.
        val subscription = nftEventsService
            .observeNftPurchased()
            .asAndroidIoTask()
            .subscribe({ event ->
                if (currentPost.id == event.postId) {
                    refresh()
                }
            }, {
                errorHandler.logInternal(it)
            })

        subscription.addToSubscriptions(disposables)
    }

    private fun updateOwnersVisibility() {
        // Null and true both show every item, and only false cuts the list to the first three.
        when (mutableOwnersExpanded.value) {
            null -> {
                mutableOwnersState.value = owners
            }
            true -> {
                mutableOwnersState.value = owners
            }
            false -> {
                mutableOwnersState.value = owners.take(3)
            }
        }
    }

    private fun updateTimelineVisibility() {
        when (mutableTimelineExpanded.value) {
            null -> {
                mutableTimelineState.value = timeline
            }
            true -> {
                mutableTimelineState.value = timeline
            }
            false -> {
                mutableTimelineState.value = timeline.take(3)
            }
        }
    }

    private fun setDefaultContracts() {
        mutableContracts.value = listOf(
            LinkItem(0L, "Contract  0xA44C ... 3CFD", "https://flowscan.org/contract/A.a44cca3d0db03cfd.SubsArt")
        )
    }

    private fun applyOwners(original: List<Owner>) {
        // The list index becomes the item id. An item is marked as the current user's when its
        // owner's id equals the signed-in user's id.
        owners = original.mapIndexed { index, owner ->
            val user = owner.user
            val sale = owner.sale
            val nftId = owner.nft.id
            val isCurrentUser = (userProviderService.user?.id == owner.user.id)

            SaleItem(index.toLong(), user, sale, isCurrentUser, nftId)
        }

        val cheapestPrice = owners.firstOrNull { it.active && it.sale == null }?.timestamp ?: 0L
        mutableCheapestPrice.value = cheapestPrice

        // For example, five owners set the flag to false and three are shown, and toggleOwners
        // then shows all five. With three owners the flag stays null and the toggle does nothing.
        if (owners.size <= 3) {
            mutableOwnersExpanded.value = null
        } else {
            mutableOwnersExpanded.value = false
        }
        updateOwnersVisibility()
    }

    private fun applyTimeline(original: List<Timeline>) {
        // Unknown entries are removed before indexing, so that the first and last flags mark
        // visible items. For example, for A, Unknown, B, A is first and B is last.
        val filtered = original.filter { it.type != TimelineType.Unknown }
        timeline = filtered.mapIndexed { index, timeline ->
            TimelineItem(timeline.payload.id, timeline, isFirst = index == 0, isLast = index == (filtered.size - 1))
        }
        // Uses the same three-item rule as owners.
        if (timeline.size <= 3) {
            mutableTimelineExpanded.value = null
        } else {
            mutableTimelineExpanded.value = false
        }
        updateTimelineVisibility()
    }

    private fun applyDrop(drop: Drop?) {
        // A response without a drop leaves the previous ticker and dropState as they were.
        if (drop == null) return

        val now = DateTime.now()
        // Only an open-window drop whose end is still in the future gets a ticker. Any other drop
        // just cancels the old ticker and publishes nothing.
        val isActive = drop.type == NftDrop.OpenWindow && drop.endAt > now
        dropJob?.cancel()
        // Re-publish the drop every second while its window is open; refresh once it has closed.
        if (isActive) {
            dropJob = launchRepeating(viewModelScope, 1000) {
                // Posts the same drop again each second, so observers can redraw time-based views
                // from the current clock.
                mutableDrop.value = drop
                if (drop.endAt < DateTime.now()) {
                    // Once the window has passed, the refresh fetches fresh data and this ticker
                    // stops. The reload's applyDrop then starts no new ticker for the ended
                    // window.
                    refresh()
                    dropJob?.cancel()
                }
            }
        }
    }

    fun openOwner(ownerId: Long) {
        events.value = NftPostAction.OpenOwner(ownerId)
    }

    fun shareReferral() {
        events.value = NftPostAction.ShareReferral(post.getReferralLink())
    }

    fun toggleDescription() {
        // Flips the stored flag and does nothing while it holds no value.
        if (mutableDescriptionEmpty.value != null) {
            mutableDescriptionEmpty.value = !mutableDescriptionEmpty.value!!
        }
    }

    fun toggleOwners() {
        // Does nothing while the flag is null, which happens when the list is short enough to show
        // in full.
        if (mutableOwnersExpanded.value != null) {
            mutableOwnersExpanded.value = !mutableOwnersExpanded.value!!
            updateOwnersVisibility()
        }
    }

    fun toggleTimeline() {
        if (mutableTimelineExpanded.value != null) {
            mutableTimelineExpanded.value = !mutableTimelineExpanded.value!!
            updateTimelineVisibility()
        }
    }

    fun openLink(url: String) {
        events.value = NftPostAction.OpenUrl(url)
    }

    fun refresh() {
        refresh2()
    }

    fun deleteSale(saleId: Long) {
        viewModelScope.launch {
            setLoading(true)
            // Idle counts as success and triggers a reload. Failure sends an error event, and any
            // other state is ignored.
            val result = nftUseCase.deleteValreDor(saleId)
            setLoading(false)
            when (result) {
                is ViewState.Idle -> refresh()
                is ViewState.Failure -> events.value = NftPostAction.DeleteSaleFailed(result.error)
            }
        }
    }

    fun openTransaction(transaction: String) {
        events.value = NftPostAction.OpenTransaction(transaction)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the purchase subscription. Coroutines in viewModelScope, including the drop
        // ticker, are cancelled by the lifecycle library.
        disposables.clear()
    }

    fun shareDrop() {
        // Does nothing until an NFT has loaded and only if that NFT has a drop.
        mutableNft.value?.let { nft ->
            nft.drop?.let { drop ->
                val builder = StringBuilder()
                builder.append(
                    stringProvider.format(
                        R.string.nft_purchase_share_text,
                        post.user.username,
                        post.title,
                        drop.price.formatCurrencyInt(drop.currency)
                    )
                )
                // Without a referral link the text is still shared, but without the link, and a
                // warning is logged.
                if (post.hasReferralLink) {
                    builder.append("\n").append(post.getReferralLink())
                } else {
                    LogUtils.logWarning("Missing referral url")
                }

                events.value =
                    NftPostAction.ShareDrop(
                        drop.startAt,
                        drop.endAt,
                        stringProvider.getString(R.string.nft_purchase_share_title),
                        builder.toString()
                    )
            }
        }
    }

    fun buy(drop: Drop?) {
        if (drop == null) return
        // A drop purchase passes 0 as the NFT id, while buySale passes the id of the sale's NFT.
        events.value = NftPostAction.BuyNft(post, CurrencyAmount(drop.currency, drop.price), 0)
    }

    fun buySale(sale: Sale) {
        events.value = NftPostAction.BuyNft(post, CurrencyAmount(sale.currency, sale.price), sale.nftId)
    }

    fun showRoyalties(ownerId: Long) {
        // Does nothing until an NFT response has been loaded.
        val resp = mutableNft.value ?: return
        events.value = NftPostAction.ShowRoyalties(post, ownerId, resp.royalties)
    }

    fun openMedia(originalMediaUrl: String) {
        events.value = NftPostAction.OpenMedia(originalMediaUrl)
    }

    fun dismiss() {
        events.value = NftPostAction.Dismiss
    }

    fun setLoggedIn(value: Boolean) {
        // Writes the flag to both the LiveData and the user service, so that they stay equal.
        mutableLoggedIn.value = value
        userProviderService.isNftExplanationNeeded = value
    }

    /**
     * The one-shot events the screen handles. Each one carries the data the screen needs to carry
     * out the action.
     */
    sealed class NftPostAction {
        class OpenOwner(val id: Long) : NftPostAction()
        class ShareReferral(val link: String) : NftPostAction()
        class OpenUrl(val url: String) : NftPostAction()
        class OpenTransaction(val transaction: String) : NftPostAction()
        /**
         * Pairs the post with the price in its currency and the id of the NFT to buy, which is 0
         * for a drop purchase.
         */
        class BuyNft(val post: Post, val currencyAmount: CurrencyAmount, val nftId: Long) : NftPostAction()
        class ShowRoyalties(val post: Post, val ownerId: Long, val royalties: Int) : NftPostAction()
        class OpenMedia(val originalMediaUrl: String) : NftPostAction()
        object Dismiss : NftPostAction()

        /**
         * Carries the drop window and the ready-made share title and text built by shareDrop.
         */
        class ShareDrop(val startTime: DateTime, val endTime: DateTime, val title: String, val description: String) :
            NftPostAction()

        class LoadFailed(val error: ErrorInfo) : NftPostAction()
        class DeleteSaleFailed(val error: ErrorInfo) : NftPostAction()
    }
}
