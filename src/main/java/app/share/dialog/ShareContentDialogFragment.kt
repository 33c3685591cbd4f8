/*
 * Shows a bottom sheet for forwarding a post's media to another user picked from a searchable
 * list, or for running post actions such as edit, delete, report and sharing the referral link. A
 * UserSearchAdapter reports search text, chosen users and chosen options back through callbacks
 * set here. Searches, forwarding, deletion and reports go to the injected presenter, which answers
 * through the UserPresenter.View methods below. The presenter is attached once the views exist and
 * detached before they are destroyed. Listeners are looked up in the parent fragment first, then
 * the host context, then the target fragment.
 */
package app.share.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import errors.ErrorInfo
import app.services.AnalyticsTracker
import services.AuthenticationDetailsService
import app.share.dialog.UserSearchAdapter.Option
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.ViewInflater
import app.ui.expandBottomSheet
import app.ui.hideKeyboard
import app.ui.showErrorToast
import app.ui.showSnackbarResIfAttached
import app.verifiedonly.dialog.ActionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import editpost.EditPostNavigator
import kotlinx.android.synthetic.main.fragment_share_content.*
import org.koin.android.ext.android.inject
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.model.User

class ShareContentDialogFragment : BottomSheetDialogFragment(), UserPresenter.View {

    private val shareViewModel: UserPresenter by inject()
    private val userViewModel: AnalyticsTracker by inject()
    private val referralRepository: AuthenticationDetailsService by inject()

    /**
     * Read lazily from the arguments that show() sets. The !! means any access throws if the
     * fragment was created without those arguments.
     */
    private val post by lazy { requireArguments().getParcelable<Post>(KEY_POST)!! }
    private val media by lazy { requireArguments().getParcelable<Media>(KEY_MEDIA)!! }

    /**
     * Null until a user is picked. onUserSelected(null) clears it again.
     */
    private var currentUser: User? = null
    private lateinit var adapter: UserSearchAdapter

    // Public API

    interface DismissListener {
        fun onDismissed()
    }

    companion object {
        private const val KEY_POST = "post"
        private const val KEY_MEDIA = "media"

        /**
         * Putting post and media in the arguments bundle lets them survive fragment recreation.
         * bundleOf needs both to be Parcelable here.
         */
        fun show(post: Post, media: Media, fragmentManager: FragmentManager) {
            ShareContentDialogFragment().apply {
                arguments = bundleOf(KEY_POST to post, KEY_MEDIA to media)
            }.show(fragmentManager, "ShareContentDialogFragment")
        }
    }

    // Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_share_content, container, false)

    /**
     * hideKeyboard goes through requireView, so this throws if the view is already gone. After
     * super, a DismissListener is notified. If none is found in the three places, only a log line
     * is written.
     */
    override fun onDismiss(dialog: DialogInterface) {
        requireView().hideKeyboard()
        super.onDismiss(dialog)

        (parentFragment as? DismissListener ?: context as? DismissListener ?: targetFragment as? DismissListener)
            .also { if (it == null) LogUtils.log("There is no parent for ${javaClass.simpleName} implementing ${DismissListener::class.java.simpleName} available.") }
            ?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendButton.setOnClickListener { onSendClick(it) }

        // The three flags are passed by position: whether the post's author is the current user,
        // whether the post is not a story, and whether it has a referral link.
        adapter = UserSearchAdapter(
            referralRepository.isCurrentUser(post.user.id),
            !post.isStory,
            post.hasReferralLink
        ).apply {
            onQueryChanged = ::onSearch
            onUserSelected = ::onUserSelected
            onOptionSelected = ::onOptionSelected
            onSearchTouched = { expandBottomSheet() }
        }

        recyclerView.apply {
            adapter = this@ShareContentDialogFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // Attach comes last so that presenter callbacks such as onUsersLoaded find the lateinit
        // adapter already set.
        shareViewModel.attachView(this)
    }

    override fun onDestroyView() {
        // Detaching before super stops the presenter from calling back into views that are being
        // torn down.
        shareViewModel.detachView()
        super.onDestroyView()
    }

    // Actions

    private fun onSearch(query: String) {
        // An empty query, such as a cleared search field, loads the top users instead of searching
        // for "".
        if (query.isEmpty()) {
            shareViewModel.loadTopUsers()
        } else {
            shareViewModel.searchUsers(query)
        }
    }

    private fun onUserSelected(user: User?) {
        currentUser = user

        sendButton.apply {
            // The send button stays disabled and grey until a user is selected.
            isEnabled = user != null
            setTextColor(if (user == null) Color.GRAY else requireContext().getColor(R.color.white))
        }
    }

    private fun onSendClick(sender: View) {
        // Does nothing when no user is selected, so a stray click cannot forward.
        currentUser?.let { shareViewModel.forwardPost(post, media, it) }
    }

    private fun onOptionSelected(option: Option) {
        when (option) {
            // Posts with an NFT cannot be edited or deleted from here. The user sees an info
            // dialog instead.
            Option.EDIT -> if (post.hasNft) showMessage(R.string.nft_edit_failed) else openEditPost()
            Option.DELETE -> if (post.hasNft) showMessage(R.string.nft_delete_failed) else shareViewModel.deleteMedia(post, media)
            Option.REPORT -> confirmReport()
            Option.SHARE -> ViewInflater.shareText(requireContext(), post.getReferralLink())
        }
    }

    private fun confirmReport() {
        DialogUtils.showConfirmDialog(requireContext(), message = R.string.are_you_sure_complain, positiveText = R.string.report, negativeText = R.string.cancel, positiveClickListener = { dialog, which ->
            onReportConfirmed(dialog, which)
        })
    }

    /**
     * Only the positive button reaches this method, so dialog and selectedButton are not needed.
     */
    private fun onReportConfirmed(dialog: DialogInterface, selectedButton: Int) {
        shareViewModel.complainMedia(post, media)
    }

    private fun openEditPost() {
        (parentFragment as? EditPostNavigator ?: context as? EditPostNavigator ?: targetFragment as? EditPostNavigator)
            .also { if (it == null) LogUtils.log("There is no parent for ${javaClass.simpleName} implementing ${EditPostNavigator::class.java.simpleName} available.") }
            ?.open(post, media)

        // The sheet is dismissed even when no EditPostNavigator was found.
        dismiss()
    }

    private fun showMessage(@StringRes message: Int) {
        DialogUtils.showInfoDialog(requireContext(), message = getString(message))
    }

    // UserPresenter.View2

    override fun onUsersLoaded(users: List<User>) {
        adapter.setUsers(users)
    }

    override fun onPostForwarded() {
        // The sheet closes before the success snackbar is requested.
        dismiss()
        showSnackbarResIfAttached(R.string.post_forwarded_successfully)
    }

    override fun onPostReported() {
        dismiss()
        showSnackbarResIfAttached(R.string.success_abuse)
    }

    /**
     * The sheet stays open. The username is handed to an ActionListener, found in the same lookup
     * order as above.
     */
    override fun onSharePostError(username: String) {
        (parentFragment as? ActionListener ?: context as? ActionListener ?: targetFragment as? ActionListener)
            .also { if (it == null) LogUtils.log("There is no parent for ${javaClass.simpleName} implementing ${ActionListener::class.java.simpleName} available.") }
            ?.onActionRequested(username)
    }

    override fun onPostDeleted() {
        dismiss()
        // The tracker is triggered only after a successful deletion.
        userViewModel.trigger()
    }

    override fun onError(error: ErrorInfo) {
        // Errors appear as a toast and leave the sheet open, so the user can retry.
        requireContext().showErrorToast(error)
    }
}
