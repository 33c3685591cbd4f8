/*
 * Drives a one-to-one chat screen. It loads and pages messages over REST, mirrors them into a
 * local cache, and reports changes to the attached ChatEventListener. setChat must be called
 * before attachView, because loading, event subscriptions and the lazy user lookups all read the
 * chat. The in-memory messages list is the shared state; real-time events, deletes and sends
 * update it through addOrUpdateMessage. Typing state flows both ways: local edits are rebroadcast
 * on a timer, while the other user's typing events toggle an indicator that times out. Rx work is
 * collected in one CompositeSubscription, which clear() empties.
 */
package chat

import app.viewmodel.BaseViewModel
import app.chat3.ChatEventListener
import app.chat3.ChatRepository
import errors.ErrorHandler
import errors.ServiceError
import app.events.ApiResult.Success
import app.events.ChatEventSource
import app.events.PostEventSource
import kotlinx.coroutines.launch
import app.media2.StickerGifLoader
import rx.subscriptions.CompositeSubscription
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.ChatUser
import tv.subs.android.model.Giphy
import tv.subs.android.model.User
import tv.subs.android.model.dto.AttachmentBody
import tv.subs.android.model.dto.AttachmentMetaBody
import tv.subs.android.model.dto.ChatMessageBody
import tv.subs.android.model.dto.ChatMessageResponseData
import tv.subs.android.model.dto.GiphyListResponseData
import tv.subs.android.model.notification.ChatMessageEvent
import tv.subs.android.model.notification.ChatMessageReadEvent
import tv.subs.android.model.notification.ChatTypingEvent
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.FileUploadRestService
import tv.subs.android.ui.camera.MediaFileSaver
import app.social.FileUploader2
import services.UserProviderService
import app.ui.Logger as LogUtils
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.computationToMainObservable
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class ChatPresenter(
        private val chatRestService: ChatRestService,
        private val chatService: ChatEventSource,
        private val chatCache: ChatRepository,
        private val userProviderService: UserProviderService,
        private val postEventsService: PostEventSource,
        private val analyticsService: EventTracker,
        private val giphyService: StickerGifLoader,
        private val pictureSaver: MediaFileSaver,
        private val errorHandler: ErrorHandler,
        private val uploadMediaUseCase: FileUploader2
) : BaseViewModel<ChatEventListener>() {
    /**
     * Set by setChat; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var chat: Chat
    /**
     * Non-null while the local user counts as typing; while it is set, onTextChanged skips sending
     * the start signal again.
     */
    private var typingTimerSubscription: Subscription? = null
    /**
     * Timer that hides the other user's typing indicator; it is unsubscribed whenever a new start
     * or stop event arrives.
     */
    private var typingStopSubscription: Subscription? = null
    /**
     * Wall-clock millis of the last non-empty text change, compared against the 5000 ms timeout on
     * each timer tick.
     */
    private var lastTypingTime: Long = 0

    private val subscriptions = CompositeSubscription()

    /**
     * Built once from the provider's user on first access; if the provider has no user at that
     * moment, the !! throws NullPointerException.
     */
    @get:JvmName("currentUserLazy")
    private val currentUser: ChatUser by lazy { userProviderService.user?.let { toChatUser(it) }!! }
    /**
     * The first participant whose id differs from currentUser; it needs chat set, and first throws
     * NoSuchElementException if every participant is the current user.
     */
    @get:JvmName("anotherUserLazy")
    private val anotherUser: ChatUser by lazy {
        chat.participants.first { it.user.id != currentUser.id }.user
    }
    /**
     * Kept newest-first: new messages go in at index 0 and older pages are appended at the end, so
     * first() is the newest and last() the oldest.
     */
    private val messages = mutableListOf<ChatMessage>()


    /**
     * The view is stored first so the loads and event handlers started below can report to it.
     */
    fun attachView(view: ChatEventListener) {
        super.setValue(view)
        loadChatMessages()
        subscribeToChatEvents()
        loadGifs()
    }

    /**
     * Drops all collected subscriptions, then stops local typing, which also sends a
     * typing-stopped request, and cancels the other user's indicator timer.
     */
    override fun clear() {
        super.clear()
        subscriptions.clear()
        stopTyping()
        typingStopSubscription?.unsubscribe()
        typingStopSubscription = null
    }

    /**
     * Must run before attachView and before either user getter is first read, since those read
     * this value.
     */
    fun setChat(chat: Chat) {
        this.chat = chat
    }

    fun getCurrentUser(): ChatUser {
        return currentUser
    }

    fun getAnotherUser(): ChatUser {
        return anotherUser
    }

    private fun toChatUser(user: User): ChatUser {
        return ChatUser(user.id, user.username, user.fullName, user.tinyAvatarWithFallback)
    }

    /**
     * Replays pending deletes, then fetches the newest page; the REST result replaces this chat's
     * cached messages, and whatever the cache emits goes to onMessagesLoaded.
     */
    private fun loadChatMessages() {
        retryPendingDeletes()
        val loadSub = chatRestService.getChatMessages(chat.id, ITEMS_PER_PAGE)
                .asAndroidIoTask()
                .flatMap { (loaded) ->
                    chatCache.replaceChatMessagesAsync(chat.id, loaded)
                }
                .subscribe({ onMessagesLoaded(it) },
                        { handleLoadMessagesError(it) })
        loadSub.addToSubscriptions(subscriptions)
    }

    // Deletes again the messages that were only marked as deleted locally
    private fun retryPendingDeletes() {
        chatCache.getDeletedMessagesAsync()
                .flatMap { Observable.from(it) }
                .subscribe { deleteMessage(it) }
                .addToSubscriptions(subscriptions)
    }


    /**
     * Wires the real-time sources; each stream is filtered to this chat, and typing and read
     * events also to the other user, before touching state.
     */
    private fun subscribeToChatEvents() {
        val typingSub = chatService.observeTypingStarted()
                .asAndroidIoTask()
                .filter { it.user.id != currentUser.id }
                .filter { it.chatId == chat.id }
                .subscribe {
                    // A start event shows the indicator and restarts the hide timer, so the
                    // indicator stays up until a stop event arrives or 5 seconds pass with no new
                    // start event.
                    value?.onUserStatusChanged(true, anotherUser)
                    typingStopSubscription?.unsubscribe()
                    scheduleTypingStop()
                }
        typingSub.addToSubscriptions(subscriptions)

        val stoppedTypingSub = chatService.observeChatTyping()
                .asAndroidIoTask()
                .filter { isNotCurrentUserTyping(it) }
                .filter { isTypingInThisChat(it) }
                .subscribe { onUserStoppedTyping(it) }
        stoppedTypingSub.addToSubscriptions(subscriptions)

        // New and updated messages share onMessageUpdated, so an event for a known id edits that
        // message in place instead of adding a duplicate.
        val messageSub = chatService.observeNewMessages()
                .asAndroidIoTask()
                .filter { it.message.chatId == chat.id }
                .subscribe({ onMessageUpdated(it) },
                        { logMessageUpdateError(it) })
        messageSub.addToSubscriptions(subscriptions)

        val messageUpdateSub = chatService.observeChatMessages()
                .asAndroidIoTask()
                .filter { it.message.chatId == chat.id }
                .subscribe({ onMessageUpdated(it) },
                        { logMessageUpdateError(it) })
        messageUpdateSub.addToSubscriptions(subscriptions)

        // Read receipts pass only when they come from the other participant in this chat, so the
        // current user's own reads never reach onMessageReadEvent.
        val messageReadSub = chatService.observeMessageRead()
                .asAndroidIoTask()
                .filter { isReadByAnotherUser(it) }
                .subscribe({ onMessageReadEvent(it) },
                        { logMessageUpdateError(it) })
        messageReadSub.addToSubscriptions(subscriptions)

        // Post deletions are not filtered by chat; each one triggers a view refresh.
        val postDeletedSub = postEventsService.observePostDeleted()
                .asAndroidIoTask()
                .map { it.postId }
                .subscribe({ onPostDeleted(it) },
                        { errorHandler.logInternal(it) })
        postDeletedSub.addToSubscriptions(subscriptions)
    }

     private fun onMessageUpdated(chatMessageResponseData: ChatMessageEvent) {
        val message = chatMessageResponseData.message
        addOrUpdateMessage(message)
    }

    private fun logMessageUpdateError(it: Throwable) {
        errorHandler.logInternal(it)
    }

    /**
     * Matches by id in the in-memory list: unknown messages are put at the front and inserted into
     * the cache, while known ones are merged and saved. Passing notifyView false lets a bulk load
     * suppress per-message callbacks.
     */
    private fun addOrUpdateMessage(message: ChatMessage, notifyView: Boolean = true) {
        val existingMessage = findMessageById(message.id)
        if (existingMessage == null) {
            messages.add(0, message)
            chatCache.insertMessageAsync(message)
            if(notifyView) value?.onMessageSent(message)
        } else {
            existingMessage.updateWithMessage(message)
            chatCache.updateMessageAsync(existingMessage)
            if(notifyView) value?.onMessageEdited(existingMessage)
        }
    }

    private fun findMessageById(id: Long): ChatMessage? {
        return messages.firstOrNull { it.id == id }
    }

    /**
     * Observable.interval first fires after 5 seconds; that tick hides the indicator and ends the
     * timer, so it behaves as a one-shot delay.
     */
    private fun scheduleTypingStop() {
        typingStopSubscription =
                Observable.interval(5, TimeUnit.SECONDS)
                        .computationToMainObservable()
                        .subscribe {
                            value?.onUserStatusChanged(false, null)
                            typingStopSubscription?.unsubscribe()
                        }
    }

    /**
     * Empty text ends typing at once. Otherwise the first keystroke sends typing-started and
     * starts a 4-second poll; later keystrokes only move lastTypingTime.
     */
    fun onTextChanged(text: String) {
        if (text.isEmpty()) stopTyping()
         else {
            lastTypingTime = System.currentTimeMillis()
            if(typingTimerSubscription != null)return
            sendTypingState(true)
            typingTimerSubscription =
                    Observable.interval(TYPING_POLLING_DELAY, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe { onTypingTimerTick(it) }
        }
    }

    private fun stopTyping() {
        typingTimerSubscription?.unsubscribe()
        typingTimerSubscription = null
        sendTypingState(false)
    }

    private fun sendTypingState(typing: Boolean) {
        val request = if (typing) chatService.sendTypingStarted(chat.id)
        else chatService.sendTypingStopped(chat.id)
        request.asAndroidIoTask().subscribe(
                {}, { errorHandler.logInternal(it) })
                .addToSubscriptions(subscriptions)
    }

    /**
     * Example: typing at t=0 gives a tick at 4 s with 4000 ms elapsed, so typing-started is
     * resent; with no further keys, the 8 s tick sees 8000 > 5000 and stops.
     */
    private fun onTypingTimerTick(tick: Long?) {
        if (isTypingTimedOut()) stopTyping()
         else sendTypingState(true)
    }

    private fun isTypingTimedOut() = (System.currentTimeMillis() - lastTypingTime) > 5000

    private fun isNotCurrentUserTyping(event: ChatTypingEvent) =
            event.user.id != currentUser.id

    private fun isTypingInThisChat(event: ChatTypingEvent) = event.chatId == chat.id

    /**
     * The first call only sets the provider's isDeleteMessageShown flag and hands the message to
     * the view without deleting it. Later calls go to the REST delete, which is also the path
     * retryPendingDeletes uses.
     */
    fun deleteMessage(messageToDelete: ChatMessage) {
        if (userProviderService.isDeleteMessageShown) {
            val loadSub = chatRestService.deleteMessage(messageToDelete.chatId, messageToDelete.id)
                    .flatMap { (message) ->
                        chatCache.updateMessageAsync(message)
                    }
                    .asAndroidIoTask()
                    .subscribe({
                        // The server copy is then merged into the in-memory message by id through
                        // addOrUpdateMessage.
                        messageToDelete.syncStatus = ChatMessage.SyncStatus.SYNCED
                        addOrUpdateMessage(it)
                    }, {
                        val error = ServiceError(it)
                        // Connectivity failures are deferred: the message is marked locally and
                        // retried by retryPendingDeletes on the next load. Other failures reach
                        // the view as an error state.
                        if (error.isConnectionError()) markMessageAsDeleted(messageToDelete)
                         else value?.onStateChanged(errorHandler.logAndGetUserError(it, R.string.chats_error_delete_message))
                    })
            loadSub.addToSubscriptions(subscriptions)
        } else {
            userProviderService.isDeleteMessageShown = true
            value?.onMessageDeleted(messageToDelete)
        }
    }

    private fun onUserStoppedTyping(event: ChatTypingEvent) {
        value?.onUserStatusChanged(false, anotherUser)
        typingStopSubscription?.unsubscribe()
    }

    /**
     * Fallback used when the network is unreachable during loadChatMessages.
     */
    private fun getOfflineChatMessages() {
        chatCache.getMessagesForChatAsync(chat.id)
                .subscribe { onMessagesLoadedFromCache(it) }
                .addToSubscriptions(subscriptions)
    }

    /**
     * Cached messages are appended to the list, and the view receives a reversed view of the cache
     * list rather than a copy.
     */
    private fun onMessagesLoadedFromCache(messages: List<ChatMessage>) {
        this.messages.addAll(messages)
        value?.onMessagesLoaded(messages.asReversed())
    }

    /**
     * Flags the message deleted with NEEDS_DELETE, saves it and the chat's last message to the
     * cache, then merges it into the list so the view sees an edit.
     */
    private fun markMessageAsDeleted(message: ChatMessage) {
        message.deleted = true
        message.syncStatus = ChatMessage.SyncStatus.NEEDS_DELETE
        val loadSub = chatCache.updateMessageAsync(message)
                .flatMap {
                    chatCache.updateLastMessageAsync(message)
                }
                .asAndroidIoTask()
                .subscribe({
                    addOrUpdateMessage(message)
                }, {
                    value?.onStateChanged(errorHandler.logAndGetUserError(it, R.string.chats_error_delete_message))
                })
        loadSub.addToSubscriptions(subscriptions)

    }

    fun markChatAsRead() {
        // Uses the newest message id as the read marker; first() throws NoSuchElementException
        // while the list is empty.
        val loadSub = chatRestService.markChatAsRead(chat.id, messages.first().id)
                .asAndroidIoTask()
                .subscribe({}, { errorHandler.logInternal(it) })
        loadSub.addToSubscriptions(subscriptions)
    }

    private fun onMessageReadEvent(chatRead: ChatMessageReadEvent) {
        onMessageRead(chatRead.messageId)
    }

    private fun isReadByAnotherUser(chatRead: ChatMessageReadEvent): Boolean {
        return chatRead.chatId == chat.id &&
                anotherUser.id == chatRead.userId
    }

    /**
     * Re-saves and re-emits only a message found by id; unknown ids are logged and ignored.
     */
    private fun onMessageRead(messageId: Long) {
        val message = findMessageById(messageId)
        if (message != null) {
            LogUtils.logVerbose("Mark message as read: ${message}")
            chatCache.updateMessageAsync(message)
            value?.onMessageReceived(message)
        } else {
            LogUtils.logVerbose("Trying to set read message on a message that's not found.")
        }

    }

    /**
     * Removes the post from the cache and marks it processed before asking the view to refresh.
     */
    private fun onPostDeleted(postId: Long) {
        chatCache.removePost(postId)
        chatCache.markProcessed(postId)
        value?.onRefresh()
    }

    /**
     * With no messages yet, this reloads the first page; otherwise it pages backwards, using the
     * oldest message id as the cursor.
     */
    fun loadMoreMessages() {
        if (messages.isEmpty()) loadChatMessages()
         else {
            val loadSub = chatRestService.getChatMessages(chat.id, ITEMS_PER_PAGE, messages.last().id)
                    .asAndroidIoTask()
                    .subscribe({ onMoreMessagesLoaded(it) },
                            { handleLoadMoreError(it) })
            loadSub.addToSubscriptions(subscriptions)
        }
    }

    /**
     * Connection errors fall back to cached messages and not-found is ignored; any other error is
     * shown to the view and logged.
     */
    private fun handleLoadMessagesError(error: Throwable) {
        val serviceError = ServiceError(error)
        when {
            serviceError.isConnectionError() -> getOfflineChatMessages()
            serviceError.isNotFoundError() -> {}
            else -> {
                value?.onStateChanged(errorHandler.logAndGetUserError(error,
                        R.string.chats_error_chat_messages))
                errorHandler.logInternal(error)
            }
        }
    }

    private fun handleLoadMoreError(error: Throwable) {
        val serviceError = ServiceError(error)
        when {
            serviceError.isConnectionError() || serviceError.isNotFoundError() -> {
                // No network or no more messages to load: nothing to do
            }
            else -> errorHandler.logInternal(error)
        }
    }

    /**
     * Deleted messages are dropped, and a page that is entirely deleted produces no view callback.
     * Kept messages are appended as older ones without touching the cache.
     */
    private fun onMoreMessagesLoaded(response: ChatMessageResponseData) {
        val messages = response.messages.filter { !it.deleted }
        if (messages.isNotEmpty()) {
            this.messages.addAll(messages)
            value?.onOlderMessagesLoaded(messages)
        }
    }

    /**
     * Merges the page without per-message callbacks, then sorts by ChatMessage's natural order and
     * reverses it before handing the whole list to the view once.
     */
    private fun onMessagesLoaded(messages: List<ChatMessage>) {
        messages
                .filter { !it.deleted }
                .forEach { addOrUpdateMessage(it, false) }
        this.messages.sort()
        this.messages.reverse()
        value?.onMessagesLoaded(this.messages)
    }

    /**
     * A null or empty query loads trending GIFs; anything else runs a search.
     */
    fun loadGifs(query: String? = null) {
        val request: Observable<GiphyListResponseData> = if (query == null || query.isEmpty()) {
            giphyService.service.getTrendingGifs()
        } else {
            giphyService.service.searchGifs(query)
        }
        val loadSub = request
                .asAndroidIoTask()
                .map { extractGiphys(it) }
                .subscribe({ value?.onGifsLoaded(it) },
                        { errorHandler.logInternal(it) })
        loadSub.addToSubscriptions(subscriptions)
    }

    private fun extractGiphys(it: GiphyListResponseData) = it.giphys

    /**
     * Downloads the fixed-width rendition and uploads it as a chat attachment. It then sends a GIF
     * message whose hash is the returned upload data and whose meta carries that rendition's width
     * and height.
     */
    fun sendGif(giphy: Giphy) {
        scope.launch {
            try {
                val file = pictureSaver.downloadGif(giphy.images.fixedWidth.url)
                val uploadResponse = uploadMediaUseCase.uploadMediaFile(file, FileUploadRestService.UploadType.CHAT_ATTACHMENT, chat.id)
                // Any non-Success upload result becomes an IOException, so upload failures and
                // thrown exceptions reach the same error callback.
                if (uploadResponse is Success) {
                    val url = uploadResponse.data
                    val message = ChatMessageBody(
                            attachment = AttachmentBody(
                                    type = ChatAttachment.Type.Gif,
                                    hash = url,
                                    meta = AttachmentMetaBody(
                                            width = giphy.images.fixedWidth.width,
                                            height = giphy.images.fixedWidth.height
                                    )
                            )
                    )
                    sendMessage(message)
                } else throw IOException("Failed to upload file: ${file.absolutePath}")
            } catch (e: Exception) {
                value?.onStateChanged(errorHandler.logAndGetUserError(e, R.string.chats_error_chat_messages))
            }
        }
    }

    /**
     * onTypingChanged is raised before the request and lowered in finally, so it is reset after
     * both success and failure; the returned message goes through addOrUpdateMessage.
     */
    private suspend fun sendMessage(message: ChatMessageBody) {
        value?.onTypingChanged(true)
        try {
            val newMessage = chatRestService.sendMessage(chat.id, message)
            analyticsService.trackOneTimeEvent(EventTracker.AnalyticsEvent2.CHAT_NEW_MESSAGE)
            addOrUpdateMessage(newMessage)
            value?.onLoadFinished()
        } catch (e: Exception) {
            value?.onStateChanged(errorHandler.logAndGetUserError(e, R.string.chats_error_chat_messages))
        } finally {
            value?.onTypingChanged(false)
        }
    }

    fun sendTextMessage(message: String) {
        scope.launch {
            val body = ChatMessageBody(message = message)
            sendMessage(body)

        }

    }

    /**
     * Follows the same upload-then-send flow as sendGif, without the download step or size meta.
     */
    fun sendAudio(file: File) {
        scope.launch {
            try {
                val uploadResponse = uploadMediaUseCase.uploadMediaFile(file, FileUploadRestService.UploadType.CHAT_ATTACHMENT, chat.id)
                if (uploadResponse is Success) {
                    val url = uploadResponse.data
                    val message = ChatMessageBody(
                            attachment = AttachmentBody(
                                    type = ChatAttachment.Type.Audio,
                                    hash = url
                            )
                    )
                    sendMessage(message)
                } else throw IOException("Failed to upload file: ${file.absolutePath}")
            } catch (e: Exception) {
                value?.onStateChanged(errorHandler.logAndGetUserError(e, R.string.chats_error_chat_messages))
            }
        }
    }


    companion object {
        /**
         * Seconds between typing-started resends while the local user keeps typing.
         */
        private const val TYPING_POLLING_DELAY = 4L
        /**
         * Page size for every message fetch, both the first page and older pages.
         */
        private const val ITEMS_PER_PAGE = 50
    }
}
