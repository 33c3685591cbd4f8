/*
 * Declares the suspend operations for archiving or deleting a chat by id.
 */
package app.chat

import app.events.ViewState

interface ChatArchiveService {
    suspend fun archiveChat(chatId: Long): ViewState
    suspend fun deleteChat(chatId: Long): ViewState
}
