/*
 * Drives archive and delete operations on a chat and reports their outcome as UI events. A delete
 * starts with requestDeleteConfirmation, which stores the chat as pending and asks the UI to
 * confirm using the other participant's full name. confirmDeleteChat then deletes the pending
 * chat, while flushPendingChat archives it instead. Both paths go through runWithLoading, which
 * wraps the service call with loading flags and emits RemoveChat on any non-failure result or an
 * error resource id on failure. In either case it saves the chat to the repository.
 */
package app.chat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.chat.ChatArchiveService
import app.chat3.ChatRepository
import app.events.ViewState
import services.SignedInUserRepository
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import tv.subs.android.room.entity.Chat

class ChatViewModel(
    private val modifyChatUseCase: ChatArchiveService,
    private val signedInUserRepository: SignedInUserRepository,
    private val chatCache: ChatRepository
) : ResultViewModel<Unit>() {
    /**
     * Set only by requestDeleteConfirmation and cleared by the two methods that consume it, so
     * each stored chat is acted on at most once.
     */
    private var pendingChatForOp: Chat? = null
    private val mutableErrorMessage = SingleLiveEvent<Int>()
    val errorMessage: LiveData<Int> get() = mutableErrorMessage

    sealed class ChatUiState {
        data class RequestDeleteConfirmation(val fullName: String) : ChatUiState()
        data class RemoveChat(val chat: Chat) : ChatUiState()
    }

    private val mutableState = SingleLiveEvent<ChatUiState>()
    private val _state: LiveData<ChatUiState> = mutableState
    val uiState get() = _state

    private fun getOtherParticipantName(chat: Chat): String {
        val signedInUserId = signedInUserRepository.getCurrentUserId()
        val otherParticipant = chat.participants.firstOrNull { it.user.id != signedInUserId }
        return otherParticipant?.user?.fullName ?: ""
    }

    private fun runWithLoading(
        chat: Chat,
        action: suspend () -> ViewState
    ) {
        viewModelScope.launch {
            setLoading(true)
            val state = action()
            if (state !is ViewState.Failure) {
                mutableState.value = ChatUiState.RemoveChat(chat)
            } else {
                mutableErrorMessage.value = state.error.messageResId
            }
            chatCache.saveChat(chat)
            setLoading(false)
        }
    }

    fun refreshChat(chat: Chat) {
        runWithLoading(chat) { modifyChatUseCase.archiveChat(chat.id) }
    }

    fun flushPendingChat() {
        val chat = pendingChatForOp ?: return
        refreshChat(chat)
        pendingChatForOp = null
    }

    fun confirmDeleteChat() {
        val chat = pendingChatForOp ?: return
        runWithLoading(chat) { modifyChatUseCase.deleteChat(chat.id) }
        pendingChatForOp = null
    }

    fun requestDeleteConfirmation(chat: Chat) {
        pendingChatForOp = chat
        val fullName = getOtherParticipantName(chat)
        mutableState.value = ChatUiState.RequestDeleteConfirmation(fullName)
    }
}
