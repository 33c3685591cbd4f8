/*
 * Declares suspending user operations: creating a chat yields an ApiResult of Chat, while
 * blocking, notifying and reporting each yield a ViewState.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.room.entity.Chat

interface UserActions {
    suspend fun createChat(userId: Long): ApiResult<Chat>
    suspend fun blockUser(userId: Long): ViewState
    suspend fun notifyUser(userId: Long): ViewState
    suspend fun unnotifyUser(userId: Long): ViewState
    suspend fun unblockUser(userId: Long): ViewState
    suspend fun reportUser(userId: Long): ViewState
}
