/*
 * Shows a user's profile screen, with a header, a post list that switches between three adapters
 * by category, and the user's own pending uploads. The user is picked by id or by username.
 * onCreate builds ProfileViewModel from the fragment arguments. onViewCreated sets up the list,
 * registers observers on the view model's LiveData, then calls loadUser. Full states go through
 * bindState and bindPosts, incremental changes through observeProfileHeader, and one-shot events
 * through observeViewModel. isOwnProfile is set from each bound state and gates the settings
 * button and the options menu. Dialogs, permission requests and the pending-uploads subscription
 * are released in onDestroyView.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.BaseFragment
import app.chat3.ChatFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.DialogUtils
import app.ui.EndlessScrollListener2
import app.ui.Logger as LogUtils
import app.ui.addToComposite
import app.ui.animateShow
import app.ui.copyToClipboard
import app.ui.goneAll
import app.ui.openActivity
import app.ui.requestPermission
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showErrorSnackbarIfAttached
import app.ui.showToast
import app.ui.showToastRes
import androidx.core.os.bundleOf
import app.ui.startActivityForResultSlideDown
import app.ui.startActivityForView
import decoration.SpacingItemDecoration
import app.di.koin.getScope
import app.dialogs.AlertDialogCallback
import app.dialogs.AlertDialogFragment
import app.dialogs.PermissionDeniedDialogFragment
import io.reactivex.disposables.CompositeDisposable
import rx.Subscription
import kotlinx.android.synthetic.main.fragment_profile.*
import app.navigation.ActionCallback
import org.koin.core.parameter.parametersOf
import app.postlist.LinkedPostAdapter
import app.postlist.NftAdapter
import app.postlist.PostListAdapter
import app.callbacks.ProfileViewModel.ProfileEvent
import app.callbacks.ProfileViewModel.ProfileViewState as ProfileUpdate
import app.media2.PendingPostRepository
import chat.search.ChatSearchDialogFragment
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.UserSuggestion
import tv.subs.android.ui.camera.edit_description.EditDescriptionActivity
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.ui.profile.edit.ProfileEditActivity
import tv.subs.android.ui.profile.settings.SettingsActivity
import tv.subs.android.ui.stats.StatsActivity
import tv.subs.android.util.pickImageForResult
import tv.subs.android.util.pickVideoForResult
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.verifiedonly.dialog.ActionListener

/**
 * Implements AlertDialogCallback so that positive clicks on dialogs reach onPositiveClicked, which
 * acts only on REPORT_TAG.
 */
class ProfileFragment : BaseFragment(),
        AlertDialogCallback {

    /**
     * Holds the handles returned by requestPermission. onDestroyView calls clear() rather than
     * dispose(), so the same composite can take new handles if the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * This is an RxJava 1 Subscription, which the RxJava 2 CompositeDisposable cannot hold. It is
     * tracked on its own, unsubscribed before each new subscription and when the view is
     * destroyed.
     */
    private var pendingUpsSubscription: Subscription? = null

    /**
     * Bundle.getLong returns 0 when the key is absent, so fragments built by
     * newInstanceForUsername or newInstanceForSuggestion pass userId 0 to loadUser together with a
     * username.
     */
    private val userId: Long by lazy {
        requireArguments().getLong("user_id")
    }

    /**
     * False unless set by newInstance, so username-based profiles never count as root.
     */
    private val isRootFragment: Boolean by lazy {
        requireArguments().getBoolean("is_root_fragment")
    }

    /**
     * Defaults to 0 when absent, so the username factories start on category 0.
     */
    private val preSelectedCategory: Int by lazy {
        requireArguments().getInt("pre_selected_category")
    }

    /**
     * Only newInstanceForSuggestion sets this to true.
     */
    private val isSuggestionFragment: Boolean by lazy {
        requireArguments().getBoolean("is_suggestion_fragment")
    }

    /**
     * Null for fragments built by newInstance, which identify the user by userId alone.
     */
    private val username: String? by lazy {
        requireArguments().getString("username")
    }

    /**
     * Stays false until the first state is bound. bindState refreshes it on each state, and
     * showOptionsMenu and onSettingsClicked read it.
     */
    private var isOwnProfile = false

    /**
     * Resolved from the Koin scope on first use. The SYNCHRONIZED mode makes concurrent first
     * accesses resolve it only once.
     */
    private val repository: PendingPostRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(PendingPostRepository::class, null, null)
    }

    /**
     * At most one progress dialog is kept here, because each path that shows one dismisses the
     * previous one first.
     */
    private var progressDialog: AlertDialog? = null

    private var errorDialog: DialogInterface? = null

    private var deleteDialog: DialogInterface? = null

    /**
     * Assigned in onCreate. Every observer, listener and callback below reads it, so none of them
     * may run before onCreate.
     */
    private lateinit var viewModel: ProfileViewModel

    /**
     * Reads viewLifecycleOwner on first access, which throws while no view exists. It must
     * therefore first be touched after onCreateView, as bindState and observePendingUps do.
     */
    private val profileAdapter: PostListAdapter by lazy {
        PostListAdapter(viewLifecycleOwner)
    }

    private val gridAdapter: LinkedPostAdapter by lazy {
        LinkedPostAdapter()
    }

    private val listAdapter: NftAdapter by lazy {
        NftAdapter()
    }

    /**
     * Attached to rvPosts in setupList. Near the end of the list it asks the view model for the
     * next page.
     */
    private val scrollListener: EndlessScrollListener2 by lazy {
        EndlessScrollListener2().apply {
            setOnLoadMore {
                viewModel.loadMore()
            }
        }
    }

    /**
     * Wires three LiveData streams to the view lifecycle. loading drives the pull-to-refresh
     * spinner, state triggers a full rebind, and eventsLiveData carries one-shot navigation,
     * dialog and error events.
     */
    private fun observeViewModel() {
        with(viewModel) {
            loading.observe(viewLifecycleOwner) {
                if (it != null) swipeRefreshLayout.isRefreshing = it
            }
            state.observe(viewLifecycleOwner) {
                if (it != null)
                    bindState(it)
            }
            eventsLiveData.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is ProfileEvent.OpenChat -> {
                        // If navigationListener is null, the chat event is dropped without opening
                        // anything.
                        val callback = navigationListener
                        callback?.let {
                            it.pushFragment(ChatFragment.newInstance(event.chat), false, true)
                        }
                    }
                    is ProfileEvent.ProfileDone -> {
                        // Kept in errorDialog so that onDestroyView can dismiss it.
                        errorDialog = DialogUtils.showConfirmDialog(
                            requireContext(),
                            R.string.dialog_delivery_error_title,
                            R.string.dialog_delivery_error_text,
                            R.string.ok
                        )
                    }
                    is ProfileEvent.GalleryImageLoaded -> {
                        val intent = EditDescriptionActivity.createIntent(requireContext(), event.item)
                        // Request code 2. onActivityResult hides the progress dialog for this code
                        // whatever the result.
                        startActivityForResultSlideDown(intent, 2)
                    }
                    is ProfileEvent.ProfileErrorDismissed -> {
                        // Hides the progress dialog shown after a gallery pick without showing a
                        // new one.
                        showProgressDialog(false)
                    }
                    is ProfileEvent.VerificationToken -> {
                        // The first candidate that implements ActionCallback wins, tried as parent
                        // fragment, then host context, then target fragment. If none matches, the
                        // token is only logged as an error.
                        val callback = (parentFragment as? ActionCallback)
                                ?: (context as? ActionCallback)
                                ?: (targetFragment as? ActionCallback)
                        callback?.let {
                            it.onVerificationTokenLoaded(event.token)
                        } ?: run {
                            LogUtils.logError("There is no parent for ${this@ProfileFragment::class.java.simpleName} implementing ${ActionCallback::class.java.simpleName} available.")
                        }
                    }
                    is ProfileEvent.ProfileError -> {
                        showErrorSnackbarIfAttached(event.error)
                    }
                    is ProfileEvent.ShowUsername -> {
                        // The lookup has the same order as for ActionCallback, but with
                        // ActionListener.
                        val callback = (parentFragment as? ActionListener)
                                ?: (context as? ActionListener)
                                ?: (targetFragment as? ActionListener)
                        callback?.let {
                            it.onActionRequested(event.username)
                        } ?: run {
                            LogUtils.logError("There is no parent for ${this@ProfileFragment::class.java.simpleName} implementing ${ActionListener::class.java.simpleName} available.")
                        }
                    }
                    is ProfileEvent.UploadComplete -> {
                        // Closes the progress dialog opened by onArchiveButtonClicked.
                        progressDialog?.dismiss()
                    }
                    is ProfileEvent.UploadError -> {
                        progressDialog?.dismiss()
                        showErrorSnackbarIfAttached(event.error)
                    }
                }
            }
        }
    }

    /**
     * Registered as profileAdapter's filter-changed callback. Once write-storage permission is
     * granted, any old progress dialog is replaced and the upload starts. A permanent denial shows
     * the explanation dialog instead. The returned handle joins disposables, so it is disposed
     * with the view.
     */
    private fun onArchiveButtonClicked(url: String, fileName: String) {
        requireActivity().requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                {
                    progressDialog?.dismiss()
                    progressDialog = DialogUtils.showProgressDialog(requireContext(), R.string.progress_post_share)
                    viewModel.uploadFile(url, fileName)
                },
                onDeniedForever = {
                    PermissionDeniedDialogFragment.show(R.string.permission_denied_text6, fragmentManager = childFragmentManager)
                }
        ).addToComposite(disposables)
    }

    /**
     * Request code 456. A RESULT_OK answer makes onActivityResult refresh the profile.
     */
    private fun onEditButtonClicked(multiEdit: Boolean) {
        val intent = ProfileEditActivity.createIntent(requireActivity(), viewModel.loadedUser, multiEdit)
        startActivityForResultSlideDown(intent, 456)
    }

    private fun onLearnMoreClicked() {
        val callback = (parentFragment as? ActionCallback)
                ?: (context as? ActionCallback)
                ?: (targetFragment as? ActionCallback)
        callback?.let {
            it.onLearnMoreClicked()
        } ?: run {
            LogUtils.logError("There is no parent for ${this@ProfileFragment::class.java.simpleName} implementing ${ActionCallback::class.java.simpleName} available.")
        }
    }

    private fun onPostClicked(posts: List<Post>, i: Int) {
        // Ignores stale or bad positions from the adapters. For example, with three posts the
        // valid indices are 0 to 2, so i = 3 returns without opening anything.
        if (i < 0 || i >= posts.size) return

        val context = requireContext()
        val startIntent = MainContentActivity.createUserIntent(
            requireContext(),
            i,
            posts[i],
            posts,
            viewModel.loadedUser
        )

        context.openActivity(startIntent)
    }

    /**
     * Only the user's own profile shown as root opens settings. In every other case the same
     * header button acts as back navigation.
     */
    private fun onSettingsClicked() {
        if (isOwnProfile && isRootFragment) {
            val context = requireContext()
            val intent = SettingsActivity.createIntent(context)
            context.startActivityForView(intent)
        } else {
            activity?.onBackPressed()
        }
    }

    private fun onSharesButtonClicked() {
        val context = requireContext()
        val intent = StatsActivity.createIntent(requireActivity(),
                viewModel.loadedUser.isVerified)
        context.startActivityForView(intent)
    }

    /**
     * bindPosts calls this on each state for category 0 of the user's own root profile.
     * Unsubscribing first keeps repeated states from stacking subscriptions. Uploads meant for
     * chat are filtered out before they reach the adapter.
     */
    private fun observePendingUps() {
        pendingUpsSubscription?.unsubscribe()
        pendingUpsSubscription = repository.getPendingUps()
            .subscribe({ pendingUps ->
                val filteredList = pendingUps.filter { pendingUp -> !pendingUp.isForChat }
                profileAdapter.setPendingUploads(filteredList)
            }, {
                LogUtils.logThrowable(it)
            })
    }

    /**
     * Blocking waits for the positive button. Unblocking from the menu calls toggleBlock directly,
     * without confirmation.
     */
    private fun showDeleteConfirmation() {
        deleteDialog = DialogUtils.showConfirmDialog(requireContext(),
                R.string.profile_delete_dialog_title,
                R.string.profile_delete_dialog_text,
                R.string.profile_delete_dialog_ok,
                R.string.profile_delete_dialog_cancel,
                positiveClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                    viewModel.toggleBlock()
                })
    }

    /**
     * Always dismisses the current dialog, so false only hides it. With true, a new cancellable
     * dialog appears, and cancelling it also cancels the pending upload in the view model.
     */
    private fun showProgressDialog(visible: Boolean) {
        progressDialog?.dismiss()

        if (visible) {
            val d = DialogUtils.showProgressDialog(requireContext(),
                    R.string.edit_description_share_progress_dialog)
            d.setCancelable(true)
            d.setOnCancelListener {
                viewModel.cancelPendingUpload()
            }
            progressDialog = d
        }
    }

    /**
     * Builds the per-user popup. In each notification pair and each block pair exactly one item is
     * visible, chosen by loadedUser.notify and loadedUser.isBlocked.
     */
    private fun showOptionsMenu(anchor: View) {
        val popup = PopupMenu(activity, anchor)
        popup.inflate(R.menu.profile)
        val menu = popup.menu
        val notifyItem = menu.findItem(R.id.menu_action_disable_notifications)
        notifyItem.isVisible = !viewModel.loadedUser.notify
        val notifyItem2 = menu.findItem(R.id.menu_action_enable_notifications)
        notifyItem2.isVisible = viewModel.loadedUser.notify
        val blockItem = menu.findItem(R.id.menu_action_block)
        blockItem.isVisible = !viewModel.loadedUser.isBlocked
        val unblockItem = menu.findItem(R.id.menu_action_unblock)
        unblockItem.isVisible = viewModel.loadedUser.isBlocked

        // These overrides run after the flag-based visibility above, so on the user's own profile
        // they win. Search and copy-link stay visible.
        if (isOwnProfile) {
            // Disable certain actions for self profile.
            menu.findItem(R.id.menu_action_block).isVisible = false
            menu.findItem(R.id.menu_action_unblock).isVisible = false
            menu.findItem(R.id.menu_action_report).isVisible = false
            menu.findItem(R.id.menu_action_enable_notifications).isVisible = false
            menu.findItem(R.id.menu_action_disable_notifications).isVisible = false
            menu.findItem(R.id.menu_action_chat).isVisible = false
        }

        // Both notification items call the same toggleNotify. Returning true marks every click as
        // handled, including item ids that match no branch.
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_action_disable_notifications -> {
                    viewModel.toggleNotify()
                }
                R.id.menu_action_enable_notifications -> {
                    viewModel.toggleNotify()
                }
                R.id.menu_action_chat -> {
                    viewModel.loadChat()
                }
                R.id.menu_action_report -> {
                    showReportDialog()
                }
                R.id.menu_action_block -> {
                    showDeleteConfirmation()
                }
                R.id.menu_action_unblock -> {
                    viewModel.toggleBlock()
                }
                R.id.menu_action_search -> {
                    ChatSearchDialogFragment.showForUser(viewModel.loadedUser.id, childFragmentManager)
                }
                R.id.menu_action_copy_link -> {
                    requireContext().copyToClipboard(viewModel.loadedUser.referralLink)
                }
            }
            popup.dismiss()
            true
        }
        popup.show()
    }

    /**
     * Shown under REPORT_TAG on childFragmentManager. Only a positive click with that tag leads to
     * viewModel.reportUser.
     */
    private fun showReportDialog() = AlertDialogFragment.showWithResIds(
        R.string.report_user_dialog_title, positiveRes = R.string.alert_dialog_report, negativeRes = R.string.cancel,
        tag = REPORT_TAG, fragmentManager = childFragmentManager, context = requireContext()
    )

    /**
     * isOwnProfile is stored first because the header callbacks, the menu and the add button below
     * all depend on it. Any earlier error view is hidden before the new state is drawn.
     */
    private fun bindState(state: ProfileViewModel.ProfileState) {
        isOwnProfile = state.isOwnProfile

        goneAll(emptyOrErrorView)
        with(profileHeaderView) {
            bind(
                state,
                ::onEditButtonClicked,
                ::onSharesButtonClicked,
                ::onSettingsClicked,
                viewModel::loadVerificationToken,
                ::showOptionsMenu,
                viewModel::selectCategory
            )
        }
        // Click handlers are never installed in suggestion mode, so post taps there do nothing.
        if (!state.isSuggestionFragment) {
            profileAdapter.setOnFilterChanged(::onArchiveButtonClicked)
            profileAdapter.setOnPostClick(::onPostClicked)
            listAdapter.onPostClickListener = ::onPostClicked
            listAdapter.onRefreshListener = ::onLearnMoreClicked
            gridAdapter.setOnPostClick(::onPostClicked)
        }

        bindPosts(state)

        // This check uses the fragment's own argument isSuggestionFragment, while the check above
        // uses the state's flag.
        if (isOwnProfile && isRootFragment && !isSuggestionFragment) {
            addPermanentContent.animateShow()
            addPermanentContent.setOnClickListener {
                showAvatarPicker()
            }
        } else {
            goneAll(addPermanentContent)
        }
    }

    /**
     * Category 0 puts state.posts in profileAdapter, 1 puts state.linked in gridAdapter, and 2
     * puts state.collection in listAdapter. Any other value keeps the current adapter but still
     * shows the list. The adapter is reassigned on every state, even when the category is
     * unchanged.
     */
    private fun bindPosts(state: ProfileViewModel.ProfileState) {
        when (state.categorySelected) {
            0 -> {
                profileAdapter.setParams(state)
                profileAdapter.setPosts(state.posts)
                if (state.isOwnProfile && state.isRootFragment) {
                    observePendingUps()
                }
                rvPosts.adapter =
                    profileAdapter
            }
            1 -> {
                gridAdapter.setParams(state)
                gridAdapter.setPosts(state.linked)
                rvPosts.adapter = gridAdapter
            }
            2 -> {
                listAdapter.setParams(state)
                listAdapter.setPosts(state.collection)
                rvPosts.adapter = listAdapter
            }
        }
        rvPosts.setVisibleOrGone(true)
    }

    /**
     * Must run before any state is bound, so that rvPosts has its layout manager and scroll
     * listener before bindPosts sets an adapter.
     */
    private fun setupList() {
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        val gridView = rvPosts
        // The count check keeps a second SpacingItemDecoration from stacking on the same
        // RecyclerView. Its column argument 3 matches the span count below.
        if (gridView.itemDecorationCount == 0) {
            gridView.addItemDecoration(SpacingItemDecoration(gridView.resources.getDimensionPixelSize(R.dimen.photo_spacing), 3))
        }
        val layoutManager = StaggeredGridLayoutManager(
            3,
            LinearLayoutManager.VERTICAL
        )
        // GAP_HANDLING_NONE stops the staggered grid from moving items between columns to fill
        // gaps while scrolling.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        gridView.layoutManager = layoutManager
        gridView.addOnScrollListener(scrollListener)
    }

    /**
     * Both options need read-storage permission and use request code 419. The chosen media returns
     * in onActivityResult, which shows progress and calls loadGalleryImage. A GalleryImageLoaded
     * event then opens EditDescriptionActivity with code 2, and that result hides the progress.
     */
    private fun showAvatarPicker() {
        val bottomSheetAvatar = BottomSheetDialog(requireContext())
        val sheetView = layoutInflater.inflate(R.layout.layout_profile_update, null)
        val takePhoto: TextView = sheetView.findViewById(R.id.images)
        val recordVideo: TextView = sheetView.findViewById(R.id.videos)
        val tvCancel: TextView = sheetView.findViewById(com.instabug.all.R.id.cancel)
        bottomSheetAvatar.setContentView(sheetView)
        bottomSheetAvatar.show()
        takePhoto.setOnClickListener {
            requireActivity().requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    {
                        pickImageForResult(419)
                        bottomSheetAvatar.dismiss()
                    },
                    {
                        requireContext().showToastRes(R.string.permissions_photo_title)
                        bottomSheetAvatar.dismiss()
                    },
                    {
                        PermissionDeniedDialogFragment.show(R.string.permission_denied_text9, fragmentManager = childFragmentManager)
                    }
            ).addToComposite(disposables)
        }
        recordVideo.setOnClickListener {
            requireActivity().requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    {
                        pickVideoForResult(419)
                        bottomSheetAvatar.dismiss()
                    },
                    {
                        requireContext().showToastRes(R.string.permissions_photo_title)
                        bottomSheetAvatar.dismiss()
                    },
                    {
                        PermissionDeniedDialogFragment.show(R.string.permission_denied_text9, fragmentManager = childFragmentManager)
                    }
            ).addToComposite(disposables)
        }
        tvCancel.setOnClickListener {
            bottomSheetAvatar.dismiss()
        }
    }

    /**
     * Applies incremental updates from viewModel.result without a full rebind. ErrorUpdate shows
     * the error view with a refresh retry, and the next bindState hides it again. Stories go to
     * listAdapter and archive items to gridAdapter.
     */
    private fun observeProfileHeader() {
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileUpdate.FollowStatsChanged -> {
                    with(profileHeaderView) {
                        updateStatistics(usersFollowingUserCount = it.newFollowersCount, usersUserFollowsCount = it.newFollowingsCount)
                    }
                }
                is ProfileUpdate.DeletePost -> {
                    profileAdapter.removePost(it.post)
                }
                is ProfileUpdate.UpdatePost -> {
                    profileAdapter.updatePost(it.post)
                }
                is ProfileUpdate.ErrorUpdate -> {
                    with(emptyOrErrorView) {
                        showAll(this)
                        retryListener = { viewModel.onRefresh() }
                        setError(it.error)
                    }
                }
                is ProfileUpdate.PostsLoaded -> {
                    profileAdapter.updatePosts(it.posts)
                }
                is ProfileUpdate.StoriesLoaded -> {
                    listAdapter.updatePosts(it.posts)
                }
                is ProfileUpdate.ArchiveLoaded -> {
                    gridAdapter.updatePosts(it.posts)
                }
            }
        }
    }


    /**
     * The view model is created before any view exists, with the root, suggestion and
     * preselected-category flags read from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(null, ProfileViewModel::class) { parametersOf(isRootFragment, isSuggestionFragment, preSelectedCategory) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * setupList runs first so the list is configured before any adapter is set. loadUser runs
     * last, after the state, result and event observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        observeProfileHeader()
        observeViewModel()
        viewModel.loadUser(username, userId)
    }

    /**
     * Dismisses the dialogs it tracks and releases permission handles and the pending-uploads
     * subscription. The adapters and view model outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        deleteDialog?.dismiss()
        disposables.clear()
        pendingUpsSubscription?.unsubscribe()
    }

    /**
     * Paired with onStop, so socket observation and the visit-stopped report follow each visible
     * period of the fragment.
     */
    override fun onStart() {
        super.onStart()
        viewModel.observeSocketConnection()
    }

    override fun onStop() {
        super.onStop()
        viewModel.sendVisitStopped()
    }

    override fun onPositiveClicked(tag: String, data: Any?) {
        if (tag == REPORT_TAG) {
            viewModel.reportUser()
        }
    }

    /**
     * Code 419 acts only on RESULT_OK with a non-null Uri. Code 2 always hides the progress
     * dialog. Code 456 refreshes only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            419 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.data?.let {
                        showProgressDialog(true)
                        viewModel.loadGalleryImage(it)
                    }
                }
            }
            2 -> {
                showProgressDialog(false)
            }
            456 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onRefresh()
                }
            }
        }
    }

    /**
     * Each factory writes the argument keys that the lazy properties above read. newInstance
     * identifies the user by id, newInstanceForUsername by username only, and
     * newInstanceForSuggestion adds the suggestion flag.
     */
    companion object Factory {
        private const val REPORT_TAG = "report_dialog"

        fun newInstance(
            userId: Long,
            isRootFragment: Boolean = false,
            preSelectCategory: Int = 0
        ): ProfileFragment {
            return ProfileFragment().apply {
                arguments = bundleOf(
                    "user_id" to userId,
                    "is_root_fragment" to isRootFragment,
                    "pre_selected_category" to preSelectCategory
                )
            }
        }

        fun newInstanceForUsername(username: String) : ProfileFragment {
            return ProfileFragment().apply {
                arguments = bundleOf(
                    "username" to username
                )
            }
        }

        /**
         * Only the suggestion's username is passed, so userId reads as 0 for this fragment.
         */
        fun newInstanceForSuggestion(user: UserSuggestion) : ProfileFragment {
            return ProfileFragment().apply {
                arguments = bundleOf(
                    "username" to user.username,
                    "is_suggestion_fragment" to true
                )
            }
        }
    }
}
