/*
 * Shows the signed-in user's chat list. Cached chats fill an empty list first, then the server's
 * first page replaces them after being written to the cache, and later pages load as the user
 * scrolls. Row actions arrive through ChatListAdapter.ChatListListener: opening chats or profiles
 * pushes fragments on the activity, while refresh and delete go to ChatViewModel, whose uiState
 * then drives the delete dialog and the row removal. All Rx work sits in one CompositeSubscription
 * cleared with the view, and loadingMore keeps load-more requests from overlapping.
 */
package messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ProfileFragment
import app.chat2.ChatListAdapter
import app.chat2.ChatViewModel
import app.chat3.ChatFragment
import app.chat3.ChatRepository
import app.navigation.AlertKind
import app.ui.LoadMoreScrollListener
import app.ui.ioToMainObservable
import app.ui.setVisibleOrGone
import app.ui.showErrorSnackbarIfAttached
import errors.ErrorInfo
import kotlinx.android.synthetic.main.fragment_messages.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rx.subscriptions.CompositeSubscription
import services.SignedInUserRepository
import tv.subs.android.R
import tv.subs.android.room.entity.Chat
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.ui.main.MainActivity
import ui.BaseFragment

class MessagesFragment : BaseFragment(), ChatListAdapter.ChatListListener,
    MainActivity.ResumableFragment {

    companion object {
        /**
         * Rows per getChats call; a first page of at least this many turns scroll loading on, and
         * a shorter later page turns it off.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(): MessagesFragment = MessagesFragment()
    }

    private val viewModel: ChatViewModel by viewModel()
    private val chatRestService: ChatRestService by inject()
    private val chatCache: ChatRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val subscriptions = CompositeSubscription()
    private var chatAdapter: ChatListAdapter? = null
    private var loadingMore = false
    /**
     * One instance per fragment, so removeOnScrollListener finds the same object that
     * addOnScrollListener added; the listener calls loadMoreChats when it asks for more.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener().apply {
            loadMoreAction = this@MessagesFragment::loadMoreChats
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist first, because the cache and network callbacks both read
        // chatAdapter.
        setupViews()
        observeViewModel()
        loadCachedChats()
        loadChats()
    }

    /**
     * Clearing the subscriptions stops callbacks from touching a dead view; loadingMore is reset
     * because its own subscription never completes to reset it.
     */
    override fun onDestroyView() {
        subscriptions.clear()
        loadingMore = false
        recyclerView.removeOnScrollListener(scrollListener)
        chatAdapter = null
        super.onDestroyView()
    }

    /**
     * Null when the fragment has no context.
     */
    override val statusBarColorOverride: Int? get() = context?.getColor(R.color.colorPrimary)

    /**
     * ResumableFragment hook; refetches the first page.
     */
    override fun onResumed() {
        loadChats()
    }

    override fun onChatOpened(chat: Chat) {
        (activity as? AlertKind)?.pushFragment(ChatFragment.newInstance(chat), false, true)
    }

    override fun onUserProfileOpened(username: String) {
        (activity as? AlertKind)?.pushFragment(ProfileFragment.newInstanceForUsername(username), false, true)
    }

    override fun onChatMenuAction(chat: Chat) {
        viewModel.refreshChat(chat)
    }

    override fun onChatDeleteRequested(chat: Chat) {
        viewModel.requestDeleteConfirmation(chat)
    }

    private fun setupViews() {
        // Falls back to 0 when no user id is known.
        val currentUserId = signedInUserRepository.getCurrentUserId() ?: 0L
        chatAdapter = ChatListAdapter(currentUserId, requireContext(), this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = chatAdapter
        swipeRefreshLayout.setOnRefreshListener(this::loadChats)
    }

    private fun observeViewModel() {
        // A null loading value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner) { swipeRefreshLayout.isRefreshing = it == true }
        viewModel.uiState.observe(viewLifecycleOwner) { handleUiState(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { messageRes ->
            Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleUiState(state: ChatViewModel.ChatUiState) {
        when (state) {
            is ChatViewModel.ChatUiState.RequestDeleteConfirmation -> showDeleteConfirmation(state.fullName)
            is ChatViewModel.ChatUiState.RemoveChat -> {
                // The empty state is recomputed so the empty text appears once the last chat is
                // removed.
                chatAdapter?.removeChat(state.chat)
                updateEmptyState()
            }
        }
    }

    private fun showDeleteConfirmation(fullName: String) {
        // Confirm calls confirmDeleteChat, which takes no chat; the view model ties it to the chat
        // it got in requestDeleteConfirmation.
        AlertDialog.Builder(requireContext(), R.style.AlertDialog_AppCompat_Custom)
            .setTitle(R.string.messages_delete_chat_title)
            .setMessage(getString(R.string.messages_delete_chat_message, fullName))
            .setPositiveButton(R.string.messages_delete_chat_confirm) { _, _ -> viewModel.confirmDeleteChat() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Cache errors are swallowed, so a failed cache read just leaves the list to the network load.
     */
    private fun loadCachedChats() {
        subscriptions.add(
            chatCache.getChatsAsync().subscribe({ chats ->
                val adapter = chatAdapter ?: return@subscribe
                // Only fills a still-empty list, so a network page that arrived first is never
                // overwritten; chats with one participant or fewer are left out.
                if (adapter.itemCount == 0 && chats.isNotEmpty()) {
                    adapter.replaceChats(chats.filter { it.participants.size > 1 })
                    updateEmptyState()
                }
            }, { })
        )
    }

    /**
     * Always fetches from offset 0; the server page goes through replaceChatsAsync, and what that
     * emits replaces the adapter's rows.
     */
    private fun loadChats() {
        swipeRefreshLayout.isRefreshing = true
        subscriptions.add(
            chatRestService.getChats(PAGE_SIZE, 0)
                .flatMap { chatCache.replaceChatsAsync(it.chats) }
                .ioToMainObservable()
                .subscribe({ chats ->
                    swipeRefreshLayout?.isRefreshing = false
                    chatAdapter?.replaceChats(chats)
                    // Removed before it may be re-added, so repeated refreshes never attach it
                    // twice; with PAGE_SIZE 20, a page of 20 enables paging, while a page of 13
                    // leaves it off.
                    recyclerView?.removeOnScrollListener(scrollListener)
                    if (chats.size >= PAGE_SIZE) recyclerView?.addOnScrollListener(scrollListener)
                    updateEmptyState()
                }, { error ->
                    swipeRefreshLayout?.isRefreshing = false
                    // The current rows stay on screen after a failure.
                    updateEmptyState()
                    showErrorSnackbarIfAttached(ErrorInfo(error))
                })
        )
    }

    /**
     * The offset is the adapter's row count: 40 rows loaded asks for 20 more starting at 40.
     */
    private fun loadMoreChats() {
        val adapter = chatAdapter ?: return
        if (loadingMore) return
        loadingMore = true
        // The server's count is carried alongside the cache result, since the end-of-list test
        // below uses what the server sent.
        subscriptions.add(
            chatRestService.getChats(PAGE_SIZE, adapter.itemCount)
                .flatMap { response ->
                    chatCache.appendChatsAsync(response.chats).map { it to response.chats.size }
                }
                .ioToMainObservable()
                .subscribe({ (chats, received) ->
                    loadingMore = false
                    chatAdapter?.appendChats(chats)
                    // A short page is the last one, so scrolling stops asking for more.
                    if (received < PAGE_SIZE) recyclerView?.removeOnScrollListener(scrollListener)
                }, { error ->
                    loadingMore = false
                    // Paging stops after an error until loadChats adds the listener back.
                    recyclerView?.removeOnScrollListener(scrollListener)
                    showErrorSnackbarIfAttached(ErrorInfo(error))
                })
        )
    }

    private fun updateEmptyState() {
        // Views may already be null when this runs late.
        val isEmpty = (chatAdapter?.itemCount ?: 0) == 0
        txtEmpty?.setVisibleOrGone(isEmpty)
        recyclerView?.setVisibleOrGone(!isEmpty)
    }
}
