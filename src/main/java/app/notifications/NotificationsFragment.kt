/*
 * Shows a paged list of notifications above a list of pending co-creator requests, and sends taps
 * to post screens, profiles or a confirmation dialog. NotificationsPresenter delivers notification
 * pages through the NotificationsView callbacks once attachView has run. LorriRelViewModel
 * publishes request state, loading and the visible requests as LiveData, observed against the view
 * lifecycle. Swipe-to-refresh reloads both sources, and both drive the same refreshing indicator.
 * Unseen counts go to whatever callback the host registered with setOnCountChangedListener.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ModuleAdapterBuilder
import ui.BaseFragment
import app.callbacks.ProfileFragment
import app.dialogs.AcceptLorriRelDialogFragment
import app.dialogs.AlertDialogCallback
import errors.ErrorInfo
import app.ui.LoadMoreScrollListener
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showErrorSnackbarIfAttached
import app.ui.items.ConfirmationItem
import kotlinx.android.synthetic.main.fragment_messages_item_notifications.*
import org.koin.android.ext.android.inject
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.room.entity.Notification
import tv.subs.android.ui.main_content.MainContentActivity

class NotificationsFragment : BaseFragment(), NotificationsView,
    NotificationsAdapter.Listener, AlertDialogCallback {

    companion object {
        fun newInstance(): NotificationsFragment = NotificationsFragment()
    }

    private val presenter: NotificationsPresenter by inject()
    private val viewModel: LorriRelViewModel by inject()
    private var notificationAdapter: NotificationsAdapter? = null
    private var onCountChanged: ((Int?) -> Unit)? = null
    /**
     * Created once and reused, so the instance added in onNotificationsLoaded is the same one
     * onMoreNotificationsLoaded can later remove.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener().apply {
            loadMoreAction = presenter::loadOlderNotifications
        }
    }

    // Adapter for the pending co-creator requests list
    private val lorriRelAdapter by lazy {
        // Lazy, so rvLorriRelRequest is first read in submitCoCreators, after the layout is
        // inflated; each row forwards a select or a cancel to the view model.
        ModuleAdapterBuilder(rvLorriRelRequest) {
            modules.addItemModule(
                ConfirmationItem(
                    { viewModel.selectItem(it) },
                    { viewModel.cancelRequest(it) })
                    )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter together with the view, so it stops addressing view fields that
        // are being torn down.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before attachView and loadNotifications so the adapter and layout manager exist
        // before any result arrives; showWelcome fills the empty-state texts in advance.
        setupViews()
        showWelcome()
        presenter.attachView(this)
        presenter.loadNotifications()
        observeViewModel()
    }

    override fun setLoading(isLoading: Boolean) {
        swipeRefreshLayout.isRefreshing = isLoading
    }

    override fun showError(error: ErrorInfo) {
        showErrorSnackbarIfAttached(error)
    }

    override fun onNotificationsLoaded(notifications: List<Notification>) {

        // Added on every first-page load, including refreshes, which brings paging back after an
        // empty older page removed it.
        recyclerView.addOnScrollListener(scrollListener)
        if (notifications.isEmpty()) {
            showEmptyState()
        } else {
            showNotifications(notifications)
        }
    }

    override fun onMoreNotificationsLoaded(notifications: List<Notification>) {
        // An empty older page ends paging by detaching the listener; a non-empty page is appended
        // to the current list.
        if (notifications.isEmpty()) {
            recyclerView.removeOnScrollListener(scrollListener)
        }else {
            notificationAdapter?.addNotifications(notifications)
        }
    }

    override fun setUnseenNotificationsIndicator(unseenNotificationsCount: Int?) {
        // A null count is passed on unchanged; with no listener registered, the update is dropped.
        onCountChanged?.invoke(unseenNotificationsCount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_messages_item_notifications, container, false)
    }

    fun setOnCountChangedListener(onCountChanged: ((Int?) -> Unit)?) {
        this.onCountChanged = onCountChanged
    }

    override fun onPostClicked(postId: Long, mediaId: Long, type: Notification.Data.Type) {
        // Comment-type notifications open the post with comments shown, likes open it with hearts
        // shown, and any other type goes through the deep-link intent.
        when (type) {
            Notification.Data.Type.NEW_COMMENT_POST,
            Notification.Data.Type.NEW_REPLY_COMMENT,
            Notification.Data.Type.NEW_COMMENT_STORY,
            Notification.Data.Type.NEW_MENTIONED_COMMENT -> startActivity(
                MainContentActivity.createAudienceIntent(context = requireContext(), postId = postId,
                                                         mediaId = mediaId, openComments = true))
            Notification.Data.Type.NEW_LIKE_POST -> startActivity(
                MainContentActivity.createAudienceIntent(context = requireContext(), postId = postId,
                                                         mediaId = mediaId, openHearts = true))
            else -> startActivity(MainContentActivity.createDeepLinkIntent(requireContext(), postId, mediaId))
        }
    }

    override fun onUserSelected(user: User?) {
        // A null user is ignored; otherwise the profile is pushed with the two flags as given.
        user?.let {
            navigationListener?.pushFragment(ProfileFragment.newInstance(it.id), false, true)
        }
    }

    override fun onPositiveClicked(tag: String, data: Any?) {
        // The dialog tag is not checked; only a Long payload is acted on, and it is passed as the
        // id with true. Any other payload does nothing.
        if (data is Long)viewModel.updateSubscription(data, true)
    }

    override fun onNegativeClicked(tag: String, data: Any?) {
        if (data is Long)  viewModel.updateSubscription(data, false)
    }

    private fun showWelcome() {
        imgWelcome.setImageResource(R.drawable.guy_roolmode)
        txtTitle.setText(R.string.noreply_welcome_title)
        txtSubtitle.setText(R.string.noreply_no_new_notifications)
    }

    private fun setupViews() {
        val context = requireActivity()
        notificationAdapter = NotificationsAdapter(context, this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = notificationAdapter
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested)
    }

    private fun onRefreshRequested() {
        // Refresh reloads both the notification pages and the co-creator requests.
        presenter.refresh()
        viewModel.reloadRequests()
    }

    private fun showNotifications(notifications: List<Notification>) {
        // Hides the empty layout before the list is shown; the presenter's last seen id is passed
        // to the adapter with the list.
        layEmpty?.let { goneAll(it) }
        recyclerView.setVisibleOrGone(true)
        notificationAdapter?.setNotifications(notifications, presenter.getLastSeenId())
    }

    private fun showEmptyState() {
        recyclerView?.let { goneAll(it) }
        layEmpty.setVisibleOrGone(true)
    }

    /**
     * Null when the fragment has no context.
     */
    override val statusBarColorOverride: Int? get() = context?.getColor(R.color.colorPrimary)

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so a recreated view gets fresh observers and the old
        // ones stop with the old view.
        viewModel.getState().observe(viewLifecycleOwner) { handleViewModelEvent(it) }
        viewModel.loading.observe(viewLifecycleOwner) { updateLoading(it) }
        viewModel.getVisibleRequests().observe(viewLifecycleOwner) { submitCoCreators(it) }
    }

    private fun handleViewModelEvent(event: LorriRelViewModel.ViewState) {
        when (event) {
            is LorriRelViewModel.ViewState.Error      -> showErrorSnackbarIfAttached(event.error)

            is LorriRelViewModel.ViewState.ItemSelected -> {
                AcceptLorriRelDialogFragment.show(event.itemId, fragmentManager = childFragmentManager)
            }
        }
    }

    private fun updateLoading(loading: Boolean) {
        // This sets the same spinner that setLoading sets, so whichever source reports last
        // decides whether it shows.
        swipeRefreshLayout.isRefreshing = loading
    }

    private fun submitCoCreators(list: List<*>) {
        // Replaces the co-creator modules with the latest visible list.
        lorriRelAdapter.setModules(list)
    }
}
