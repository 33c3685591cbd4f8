/*
 * Shows a single chat screen. It hands the Chat from its arguments to ChatPresenter and builds a
 * ChatMessagesAdapter for the message list. It then takes presenter callbacks through
 * ChatEventListener to insert, update, delete or page in messages. The input bar has two modes. In
 * the regular mode, typing reports text to the presenter and swaps the send, voice, gif and camera
 * buttons; in the GIF mode, typing runs a gif search and tapping a suggestion sends that gif.
 * onViewCreated calls setChat and creates the adapter before attachView, and onDestroyView clears
 * the presenter and pending subscriptions.
 */
package app.chat3

import android.Manifest
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.android.synthetic.main.chat_fragment.*
import app.callbacks.ProfileFragment
import app.chat3.ChatEventListener
import app.chat3.ChatMessagesAdapter
import chat.ChatPresenter
import app.content.DeepLinkObject
import app.dialogs.PermissionDeniedDialogFragment
import app.di.koin.getScope
import app.ui.DialogUtils
import app.ui.addToComposite
import app.ui.dpToPx
import app.ui.goneAll
import app.ui.hideKeyboard
import app.ui.launchActivity
import app.ui.requestPermission
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showErrorSnackbarIfAttached
import tv.subs.android.R
import tv.subs.android.model.ChatUser
import tv.subs.android.model.Giphy
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.ui.camera.CameraActivity
import tv.subs.android.ui.main_content.MainContentActivity
import ui.BaseFragment
import errors.ErrorInfo

class ChatFragment : BaseFragment(), ChatEventListener,
    ChatMessagesAdapter.MessageActionListener {

    private lateinit var adapter: ChatMessagesAdapter
    private var ready: Boolean = false
    /**
     * Holds the permission-request subscriptions created in onVoiceClicked; onDestroyView clears
     * them so they end with the view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved from the Koin scope on first access, synchronized so concurrent first reads share
     * one instance; it outlives a view, so each new view attaches to it again.
     */
    private val presenter: ChatPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get<ChatPresenter>()
    }
    /**
     * Read under the same "chat" key that newInstance writes; requireArguments throws if no
     * arguments were set.
     */
    private val chat: Chat by lazy {
        requireArguments().get("chat") as Chat
    }

    /**
     * Decides what typing does and whether gif taps count; change it only through applyInputMode
     * so the views and this field stay in step.
     */
    private var inputMode: InputMode =
        InputMode.REGULAR

    private enum class InputMode {
        REGULAR,
        GIF
    }

    override fun isReady(): Boolean {
        return ready
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.chat_fragment, container, false)
    }

    override fun onDestroyView() {
        presenter.clear()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Relies on setChat having run, which onViewCreated does before onStart.
        toolbar.title = presenter.getAnotherUser().fullName
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the chat goes to the presenter first and the adapter is built next, so
        // attachView can deliver callbacks that use the adapter.
        presenter.setChat(chat)
        setupGifSuggestions()
        setupMessageList()
        setupClickListeners()
        presenter.attachView(this)
    }

    private fun createAnimator(
        from: Int,
        to: Int,
        updater: ValueAnimator.AnimatorUpdateListener
    ): ValueAnimator {
        // A fixed 600 ms integer animation from `from` to `to`; the caller starts it.
        val animator = ValueAnimator.ofInt(from, to).setDuration(600)
        animator.addUpdateListener(updater)
        return animator
    }

    /**
     * Matches the confirm dialog's listener shape so onMessageDeleted can call it; only the
     * message reaches the presenter.
     */
    private fun deleteMessage(
        message: ChatMessage,
        d: DialogInterface,
        which: Int
    ) {
        presenter.deleteMessage(message)
    }

    private fun sendText() {
        // Trimmed first, so input of only spaces sends nothing.
        val text = inputEditText.text.toString().trim()
        if (text.isNotEmpty()) {
            presenter.sendTextMessage(text)
        }
    }

    private fun applyInputMode(mode: InputMode) {
        // Views update before the field changes, so any onTextChanged caused by clearing the text
        // still sees the old mode. Going from REGULAR to GIF, the clear runs the REGULAR branch
        // with empty text; updateInputViews then hides the gif, voice and camera buttons after
        // that. Going from GIF to REGULAR, the clear triggers loadGifs with an empty query.
        updateInputViews(mode)
        inputMode = mode
    }

    private fun setupClickListeners() {
        sendButton.setOnClickListener {
            onSendClicked(it)
        }

        voiceChatButton.setOnClickListener {
            onVoiceClicked(it)
        }

        gifButton.setOnClickListener {
            onGifClicked(it)
        }

        closeGifButton.setOnClickListener {
            onCloseGifClicked(it)
        }

        cameraButton.setOnClickListener {
            onCameraClicked(it)
        }
    }

    private fun onSendClicked(view: View) {
        sendText()
    }

    private fun onVoiceClicked(view: View) {
        view.hideKeyboard()
        // If permission is granted, the recorder replaces the send button, voice button and text
        // field and starts recording at once.
        val sub =
            requireActivity().requestPermission(
                Manifest.permission.RECORD_AUDIO,
                {
                    showAll(voiceChatLayout)
                    goneAll(sendButton, voiceChatButton, inputEditText)
                    voiceChatLayout.startRecording()
                    // The recorded path is wrapped in a File and sent as audio.
                    voiceChatLayout.onVoiceRecorded = { message ->
                        presenter.sendAudio(File(message))
                    }
                    // Brings back only the voice button and the text field; the send button stays
                    // hidden.
                    voiceChatLayout.onFinished = {
                        goneAll(voiceChatLayout)
                        showAll(voiceChatButton, inputEditText)
                    }
                    // Stops any voice message that is playing, so playback and recording do not
                    // overlap.
                    adapter.stopVoicePlayback()
                },
                onDeniedForever = {
                    PermissionDeniedDialogFragment.show(
                        R.string.no_permission_for_microphone_received,
                        fragmentManager = childFragmentManager
                    )
                }
            )
        sub.addToComposite(
            disposables
        )
    }

    private fun onGifClicked(view: View) {
        applyInputMode(
            InputMode.GIF
        )
    }

    private fun onCloseGifClicked(view: View) {
        applyInputMode(
            InputMode.REGULAR
        )
    }

    private fun onCameraClicked(view: View) {
        requireContext().launchActivity(
            CameraActivity.createIntentWithChat(
                requireContext(),
                chat
            )
        )
    }

    private fun setupGifSuggestions() {
        // Taps are ignored unless the mode is GIF. After sending, the fragment goes back to
        // REGULAR, which clears the search and slides the panel back.
        gifSuggestions.onItemClicked = { gif ->
            if (inputMode == InputMode.GIF) {
                presenter.sendGif(gif)
                applyInputMode(InputMode.REGULAR)
            }
        }
    }

    private fun setupMessageList() {
        adapter = ChatMessagesAdapter(
            presenter.getCurrentUser().userId,
            this
        )
        messagesList.setAdapter(adapter)
        inputEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // In REGULAR mode, empty text shows the voice, gif and camera buttons and hides
                // send, and any text reverses this. For example, typing "h" hides the three
                // buttons and shows send. The safe calls skip views that resolve to null.
                if (inputMode == InputMode.REGULAR) {
                    presenter.onTextChanged(s.toString())

                    voiceChatButton?.apply {
                        setVisibleOrGone(s.isEmpty())
                    }
                    sendButton?.apply {
                        setVisibleOrGone(s.isNotEmpty())
                    }
                    gifButton?.apply {
                        setVisibleOrGone(s.isEmpty())
                    }
                    cameraButton?.apply {
                        setVisibleOrGone(s.isEmpty())
                    }

                } else {
                    // In GIF mode, every edit becomes the gif search query, including an empty
                    // one.
                    presenter.loadGifs(s.toString())
                }
            }

        })
        // Sets the keyboard to plain text with sentence capitalization.
        inputEditText.setRawInputType(
            android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
    }

    private fun updateInputViews(mode: InputMode) {
        inputEditText.setText("")
        gifButton.setVisibleOrGone(
            mode == InputMode.REGULAR
        )
        closeGifButton.setVisibleOrGone(
            mode == InputMode.GIF
        )
        voiceChatButton.setVisibleOrGone(
            mode == InputMode.REGULAR
        )
        cameraButton.setVisibleOrGone(
            mode == InputMode.REGULAR
        )
        inputEditText.setHint(
            if (mode == InputMode.REGULAR)
                R.string.Type_a_message_1
            else
                R.string.search_gifs
        )

        val listener =
            ValueAnimator.AnimatorUpdateListener {
                updateGifLayoutMargin(it)
            }

        // Animates the gif panel's bottom margin: entering GIF goes from -136 dp to 0, and leaving
        // goes from 0 back to -136 dp.
        val animator =
            if (mode == InputMode.REGULAR)
                createAnimator(
                    0,
                    (-136).dpToPx(),
                    listener
                ) else createAnimator(
                (-136).dpToPx(),
                0,
                listener
            )

        animator.start()
    }

    private fun updateGifLayoutMargin(it: ValueAnimator) {
        gifsLayout.updateLayoutParams<LinearLayout.LayoutParams> {
            // The cast holds because createAnimator uses ofInt.
            bottomMargin = it.animatedValue as Int
        }
        gifsLayout.requestLayout()
    }

    override fun onMessageSent(message: ChatMessage) {
        // New messages go to the start of the list, and the chat is marked as read.
        adapter.addToStart(message, true)
        presenter.markChatAsRead()
    }

    override fun onMessageClick(message: ChatMessage) {
        // Deletes without asking, unlike onMessageDeleted, which confirms first.
        presenter.deleteMessage(message)
    }

    override fun onMessageEdited(message: ChatMessage) {
        // Edits take the received path: a deleted flag removes the message, otherwise it is
        // upserted.
        onMessageReceived(message)
    }

    override fun onTypingChanged(isTyping: Boolean) {
        // Sending is blocked while the presenter reports typing.
        sendButton.isEnabled = !isTyping
    }

    override fun onMessageReceived(message: ChatMessage) {
        if (message.deleted) {
            adapter.delete(message)
        } else {
            adapter.upsert(message)
        }
    }

    override fun onOlderMessagesLoaded(messages: List<ChatMessage>) {
        // Older pages are appended at the end of the list.
        adapter.addToEnd(messages, false)
    }

    override fun onMainContentClick(deepLink: DeepLinkObject) {
        startActivity(
            MainContentActivity.createDeepLinkIntent(
                requireActivity(),
                deepLink.postId,
                deepLink.mediaId
            )
        )
    }

    override fun onMessagesLoaded(messages: List<ChatMessage>) {
        adapter.addToEnd(messages, false)
        // Checks the unread count of the Chat passed in arguments, which this fragment never
        // updates.
        if (chat.unread > 0) {
            presenter.markChatAsRead()
        }
    }

    override fun onUserStatusChanged(online: Boolean, user: ChatUser?) {
        // Online sets the typing indicator to the given user; offline clears it, whatever user is
        // given.
        if (online) {
            adapter.setTypingUser(user)
        } else {
            adapter.setTypingUser(null)
        }
    }

    override fun onStateChanged(error: ErrorInfo) {
        showErrorSnackbarIfAttached(error)
    }

    override fun onMessageDeleted(message: ChatMessage) {
        DialogUtils.showConfirmDialog(
            requireContext(),
            message = R.string.delete_message,
            positiveText = R.string.yes,
            negativeText = R.string.Cancel,
            positiveClickListener = { d, which ->
                deleteMessage(
                    message,
                    d,
                    which
                )
            }
        )
    }

    override fun onLoadFinished() {
        // Clears the input once loading finishes.
        inputEditText.setText("")
    }

    override fun onLoadMore() {
        presenter.loadMoreMessages()
    }

    override fun onLinkClick(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            Uri.parse(link),
            if (link.contains("jpg") || link.contains("png")) {
                "image/*"
            } else {
                "video/mp4"
            }
        )

        val packageManager = activity?.packageManager
        // Starts only when the fragment has an activity and some app can handle the intent;
        // otherwise the tap does nothing.
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }

    }

    override fun onGifsLoaded(gifs: List<Giphy>) {
        gifSuggestions.setItems(gifs)
    }

    override fun onUserAvatarClick(userId: Long) {
        // Does nothing when no navigation listener is set.
        navigationListener?.let {
            with(it) {
                pushFragment(
                    ProfileFragment.newInstance(
                        userId
                    ), false, true
                )
            }
        }
    }

    override fun onRefresh() {
        // Redraws the whole list without changing its data.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores the chat as a Parcelable under "chat", the key the lazy chat property reads back.
         */
        fun newInstance(chat: Chat): ChatFragment =
            ChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("chat", chat)
                }
            }
    }


}
