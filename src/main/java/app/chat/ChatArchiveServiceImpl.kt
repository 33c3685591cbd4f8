/*
 * Implements chat archiving and deletion over ChatRestService. Both calls go through one wrapper
 * that turns the HTTP response, or any thrown exception, into a ViewState.
 */
package app.chat

import errors.ErrorInfo
import app.events.ViewState
import app.ui.toResult
import retrofit2.Response
import tv.subs.android.model.dto.ArchiveChatBody
import tv.subs.android.service.api.ChatRestService

class ChatArchiveServiceImpl(private val chatRestService: ChatRestService) : ChatArchiveService {


    /**
     * Runs the request and converts its response with toResult. Any Exception becomes
     * ViewState.Failure instead of propagating.
     */
    private suspend fun safeApiCall(apiCall: suspend () -> Response<Unit>): ViewState {
        return try {

            apiCall().toResult()
        } catch (e: Exception) {
            ViewState.Failure(ErrorInfo(e))
        }

    }

    override suspend fun archiveChat(chatId: Long): ViewState {
        return safeApiCall { chatRestService.archiveChat(chatId, ArchiveChatBody()) }

    }

    override suspend fun deleteChat(chatId: Long): ViewState {
        return safeApiCall { chatRestService.deleteChat(chatId) }
    }
}
