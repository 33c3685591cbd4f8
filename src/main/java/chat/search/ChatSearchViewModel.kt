/*
 * Debounces typed queries, strips whitespace, '#' and '@', and drops repeats before searching
 * users in a coroutine; it cancels any search still running, and the result lands in userResults.
 * The injected ForwardStrategy supplies the screen title and the action taken when a user is
 * picked. forwardToUser turns that action's ApiResult into a one-shot UiEvent: open the created
 * chat, show a success message, or show an error. The Rx subscription is created with the view
 * model and disposed in onCleared.
 */
package chat.search

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatForwardService
import app.chat.UserSearchService
import app.events.ApiResult
import app.ui.Logger
import app.viewmodel.SingleLiveEvent
import io.UserActions
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage
import errors.ErrorInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Searches users and forwards to the chosen one with a [ForwardStrategy].
 */
internal class ChatSearchViewModel(
    private val userSearchUseCase: UserSearchService,
    private val chatSearchStrategy: ForwardStrategy,
    ) : ViewModel() {

    /**
     * Keeps the latest search coroutine so the next obtainUsers call can cancel it, leaving only
     * the newest query able to write userResults.
     */
    private var searchJob: Job? = null

    private val _events = SingleLiveEvent<UiEvent>()
    val events: LiveData<UiEvent> = _events

    private val _userResults = MutableLiveData<ApiResult<List<User>>>()
    val userResults: LiveData<ApiResult<List<User>>> = _userResults

    /**
     * Set once from the strategy at construction and never changed afterwards.
     */
    private val _titleRes = MutableLiveData<Int>(chatSearchStrategy.titleRes)
    val titleRes: LiveData<Int> = _titleRes

    /**
     * Starting with an empty string means the first debounced emission reaches obtainUsers("") and
     * loads the default user list before anything is typed.
     */
    private val querySubject : BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * For example, "  @#ann " is trimmed to "@#ann", then stripped to "ann". Typing "ann" and then
     * "ann " yields one search because distinctUntilChanged runs after the trim. An error in the
     * chain is logged and ends the subscription.
     */
    private val disposable = querySubject
        .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
        .map { it.trim() }
        .map { it.replace(Regex("[#@]+"),"") }
        .distinctUntilChanged()
        .subscribe(
            { obtainUsers(it) },
            { Logger.e(it) }
        )

    private fun postResult(error: ErrorInfo, forwardToUsername: String) {
       // The not-verified case takes priority and carries the target username. Every other error
       // shows the error's own title string.
       _events.value = when {
            error.isNotVerified -> UiEvent.UserNotVerifiedError(forwardToUsername)
            else -> UiEvent.Error(error.titleRes)
        }
    }

    /**
     * A blank query loads the default list instead of searching.
     */
    private fun obtainUsers(query: String) {
        // Cancels the previous search first, so a slow older request cannot overwrite newer
        // results.
        searchJob?.also { join ->
            if (join.isActive) {
                join.cancel()
            }
        }

        try {
            searchJob = viewModelScope.launch {
                val res = if (query.isNotBlank()) {
                    userSearchUseCase.searchForUser(query = query)
                } else {
                    userSearchUseCase.loadUsers()
                }
                // Runs on the main dispatcher of viewModelScope, so setting value directly is
                // allowed.
                _userResults.value = res
            }
        } catch (e: CancellationException) {

        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun submitQuery(query: String) {
        querySubject.onNext(query)
    }

    fun retrySearch() {
        // Reruns the last raw submitted query immediately. This skips the debounce, trimming,
        // symbol stripping and the distinct filter.
        obtainUsers(querySubject.value ?: "")
    }

    /**
     * Strategy for how do we forward a message to a user.
     *
     * This is injected into ChatSearchViewModel
     */
    sealed class ForwardStrategy {
        abstract val titleRes : Int
        abstract suspend fun forward(user: User): ApiResult<*>
        companion object {
            // Both ids set gives ForwardToChat, otherwise forwardUserId gives ForwardToUserById,
            // otherwise ForwardByUserActions. For example, chat 5 with a null message id and user
            // 9 gives ForwardToUserById.
            fun create2(forwardToChatId: Long?,
                        forwardMessageId: Long?,
                        forwardUserId: Long?,
                        forwardToUserUseCase: ChatForwardService,
                        userActionsUseCase: UserActions
            ) : ForwardStrategy {
                return if (forwardToChatId != null && forwardMessageId != null) {
                    ForwardToChat(
                        chatId = forwardToChatId,
                        userId = forwardMessageId,
                        forwardUseCase = forwardToUserUseCase
                    )
                } else if (forwardUserId != null) {
                    ForwardToUserById(
                        userId = forwardUserId,
                        forwardUseCase = forwardToUserUseCase
                    )
                } else {
                    ForwardByUserActions(
                        userActionsUseCase =userActionsUseCase
                    )
                }

            }
        }

        class ForwardByUserActions(private val userActionsUseCase: UserActions) : ForwardStrategy() {
            override val titleRes: Int
                get() = R.string.create_chat

            /**
             * Returns the created Chat, which forwardToUser casts and opens.
             */
            override suspend fun forward(user: User): ApiResult<Chat> {
                return userActionsUseCase.createChat(user.id)
            }
        }
        class ForwardToUserById(
            val userId: Long,
            private val forwardUseCase: ChatForwardService
        ) : ForwardStrategy() {
            override val titleRes: Int
                get() = R.string.forward_to_user_title

            override suspend fun forward(user: User): ApiResult<ChatMessage> {
                return forwardUseCase.forwardUser(userId, user.id)
            }
        }

        class ForwardToChat(
            private val chatId: Long,
            private val userId: Long,
            private val forwardUseCase: ChatForwardService
        ) : ForwardStrategy() {
            override val titleRes: Int
                get() = R.string.forward_to_chat

            override suspend fun forward(user: User): ApiResult<ChatMessage> {
                return forwardUseCase.forwardPost(chatId, userId, user.id)
            }
        }

    }

    sealed class UiEvent {
        data class Error(@StringRes val errorRes: Int) : UiEvent()
        data class UserNotVerifiedError(val username: String) : UiEvent()
        data class OpenChat(val chat: Chat) : UiEvent()
        data class ForwardSuccess(@StringRes val successRes: Int) : UiEvent()
    }

    fun forwardToUser(user: User) {
        viewModelScope.launch {
            // Success handling depends on the strategy type, because each strategy returns a
            // different payload.
            when (val result = chatSearchStrategy.forward(user)) {
                is ApiResult.Success<*> -> {
                    when (chatSearchStrategy) {
                        is ForwardStrategy.ForwardByUserActions -> {
                            // The cast holds because ForwardByUserActions.forward returns
                            // ApiResult<Chat>.
                            _events.value = UiEvent.OpenChat(result.data as Chat)
                        }
                        is ForwardStrategy.ForwardToChat -> {
                            _events.value = UiEvent.ForwardSuccess(R.string.forwarded_to_chat_message)
                        }
                        is ForwardStrategy.ForwardToUserById -> {
                            _events.value = UiEvent.ForwardSuccess(R.string.forwarded_to_user_message)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Passes the picked user's name so a not-verified error can name them.
                    postResult(result.error, forwardToUsername =  user.username)
                }
            }
        }
    }


    companion object {
        /**
         * Milliseconds of typing quiet before a query is searched.
         */
        private const val SEARCH_DEBOUNCE = 200L
    }
}
