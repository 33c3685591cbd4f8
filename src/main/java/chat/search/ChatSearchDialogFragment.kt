/*
 * Shows a bottom sheet where the user types a search query, picks at most one user from the
 * results and forwards to that user. Each text change goes to ChatSearchViewModel.submitQuery. The
 * view model's userResults then reach UserAdapter as a list, or EmptyOrErrorView as an error with
 * a retry hook. One-off UiEvents either dismiss the sheet with a snackbar, show an error snackbar,
 * or pass a Chat or username to whichever host implements the matching listener.
 */
package chat.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundles.BundleBuilder
import app.chat3.ChatListener
import errors.ErrorInfo
import app.ui.Logger as LogUtils
import app.ui.RecyclerScrollListener
import app.ui.addTextChangeListener
import app.ui.expandBottomSheet
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showKeyboard
import app.ui.showSnackbarResIfAttached
import app.verifiedonly.dialog.ActionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.room.entity.Chat
import app.events.ApiResult as Result
import tv.subs.android.widget.EmptyOrErrorView

class ChatSearchDialogFragment : BottomSheetDialogFragment() {
    private lateinit var adapter: UserAdapter
    /**
     * Post id, media id and user id are passed in that order, and each is null when absent, so
     * show() passes three nulls and showForUser passes only a user id.
     */
    private val viewModel: ChatSearchViewModel by viewModel {
        parametersOf(getArgumentLong(KEY_POST_ID), getArgumentLong(KEY_MEDIA_ID), getArgumentLong(KEY_USER_ID))
    }

    companion object {
        private const val KEY_USER_ID = "user id"
        private const val KEY_POST_ID = "post id"
        private const val KEY_MEDIA_ID = "media id"

        fun show(fragmentManager: FragmentManager) {
            ChatSearchDialogFragment().show(fragmentManager, "ChatSearchDialogFragment")
        }

        fun showForUser(userId: Long, fragmentManager: FragmentManager) {
            val dialog = ChatSearchDialogFragment().apply {
                arguments = BundleBuilder.toBundle(KEY_USER_ID to userId)
            }
            dialog.show(fragmentManager, "ChatSearchDialogFragment")
        }

    }

    /**
     * -1 marks "absent": a missing key and null arguments both give null, so an id of -1 would
     * also read as absent.
     */
    private fun getArgumentLong(key: String): Long? {
        return arguments?.getLong(key, -1)?.takeIf { it != -1L }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The hard cast throws if the host is not an AppCompatActivity; the action bar hidden here
        // is shown again in onDestroyView.
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.supportActionBar?.let {
            it.hide()
        }
    }

    override fun onDestroyView() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView must run first because it initialises the lateinit adapter that the
        // send button and showUsers use.
        setupRecyclerView()
        setupSearchView()

        // Does nothing when no row is selected; the outcome of forwardToUser arrives later as a
        // UiEvent.
        view.findViewById<MaterialButton>(R.id.sentButton).setOnClickListener {
            adapter.getSelectedUser()?.let {
                viewModel.forwardToUser(it)
            }
        }

        // 监听事件
        viewModel.events.observe(viewLifecycleOwner, { handleEvent(it) })
        // The toolbar title follows titleRes; below it, any non-success search result is handled
        // as an Error and swaps the list for the error view.
        viewModel.titleRes.observe(viewLifecycleOwner) { resId ->
            view!!.findViewById<Toolbar>(R.id.toolbar).setTitle(resId)
        }
        //显示用户结果
        viewModel.userResults.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> showUsers(result.data)
                else -> showError((result as Result.Error).error)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = UserAdapter(requireActivity())
        adapter.setHasStableIds(true)

        view!!.findViewById<RecyclerView>(R.id.recyclerView).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(RecyclerScrollListener())
            recyclerView.itemAnimator?.apply {
                // A zero change duration makes the previously selected row's checkbox update at
                // once when it is rebound after a new tap.
                changeDuration = 0
            }
        }
    }

    private fun setupSearchView() {
        view!!.findViewById<EditText>(R.id.searchView).apply {
            // Each edit toggles the clear button, which is hidden for empty text, and submits the
            // whole current text as a query.
            addTextChangeListener { text ->
                view!!.findViewById<View>(R.id.clearSearch).setVisibleOrGone(text.isNotEmpty())
                viewModel.submitQuery(text)
            }
            // Returning true consumes the touch, so the field's default touch handling does not
            // run; the sheet is expanded, focused and the keyboard shown by hand instead.
            setOnTouchListener { v, event ->
                this@ChatSearchDialogFragment.expandBottomSheet()
                view!!.findViewById<EditText>(R.id.searchView).requestFocus()
                view!!.findViewById<View>(R.id.searchView).showKeyboard()
                true
            }
        }
        view!!.findViewById<ImageButton>(R.id.clearSearch).setOnClickListener {
            view!!.findViewById<EditText>(R.id.searchView).setText("")
        }
    }

    /**
     * setUsers also clears the selection, and notifyDataSetChanged rebinds every row, so
     * checkboxes never carry over from the previous results.
     */
    private fun showUsers(data: List<User>) {
        view?.findViewById<EmptyOrErrorView>(R.id.emptyOrErrorView)?.visibility = View.GONE
        showAll(view!!.findViewById<View>(R.id.recyclerView))
        adapter.setUsers(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * The retry callback is reassigned on every error and calls viewModel.retrySearch.
     */
    private fun showError(error: ErrorInfo) {
        goneAll(view!!.findViewById<View>(R.id.recyclerView))
        showAll(view!!.findViewById<EmptyOrErrorView>(R.id.emptyOrErrorView))
        view!!.findViewById<EmptyOrErrorView>(R.id.emptyOrErrorView).apply {
            setError(error)
            retryListener = { viewModel.retrySearch() }
        }
    }

    /**
     * OpenChat and ForwardSuccess close the sheet, Error only shows a snackbar, and
     * UserNotVerifiedError passes the username to a listener.
     */
    private fun handleEvent(event: ChatSearchViewModel.UiEvent) {
        when (event) {
            is ChatSearchViewModel.UiEvent.OpenChat -> forwardChatToParent(event.chat)
            is ChatSearchViewModel.UiEvent.ForwardSuccess -> navigateAndDismiss(event.successRes)
            is ChatSearchViewModel.UiEvent.Error -> navigate(event.errorRes)
            is ChatSearchViewModel.UiEvent.UserNotVerifiedError -> forwardUserIdToParent(event.username)
        }
    }

    /**
     * Tries the parent fragment, then the host context, then the target fragment, and passes the
     * username to the first ActionListener found; with none, it only logs.
     */
    private fun forwardUserIdToParent(username: String) {
        (parentFragment as? ActionListener
            ?: (context as? ActionListener)
            ?: (targetFragment as? ActionListener))
            ?.onActionRequested(username) ?: LogUtils.log(
            "There is no parent for ${javaClass.simpleName} implementing ${ActionListener::class.java.simpleName} available."
        )
    }

    private fun navigate(errorRes: Int) {
        showSnackbarResIfAttached(errorRes)
    }

    private fun navigateAndDismiss(successRes: Int) {
        dismiss()
        showSnackbarResIfAttached(successRes)
    }

    /**
     * Closes the sheet, then gives the chat to the first ChatListener found in the same order as
     * above, logging when there is none.
     */
    private fun forwardChatToParent(chat: Chat) {
        dismiss()
        (parentFragment as? ChatListener
            ?: (context as? ChatListener)
            ?: (targetFragment as? ChatListener))
            ?.onChatChanged(chat) ?: LogUtils.log(
            "There is no parent for ${javaClass.simpleName} implementing ${ChatListener::class.java.simpleName} available."
        )
    }
}
