/*
 * Carries out chat creation and per-user block, notify and report requests against the REST
 * services, turning each outcome into a result value instead of letting exceptions escape.
 * createChat maps the service response through ChatMapper into ApiResult.Success, or wraps
 * errorHandler's output for R.string.create_chat_error in ApiResult.Error. The block/unblock and
 * notify/unnotify overrides delegate to two private helpers that pick the REST call from a Boolean
 * flag. Each ViewState method returns ViewState.Idle when its call returns without throwing and
 * ViewState.Failure when it throws.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.R
import tv.subs.android.model.mapper.ChatMapper
import tv.subs.android.room.entity.Chat
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler
import errors.ErrorInfo

class UserActionsImpl(
    private val userRestService: UserRestService,
    private val errorHandler: ErrorHandler,
    private val chatRestService: ChatRestService
): UserActions
{
    override suspend fun createChat(userId: Long): ApiResult<Chat> {
        return try {
            val chatResponse = chatRestService.createChat(userId)
            val chat = ChatMapper().toChat(chatResponse)

            ApiResult.Success(chat)
        } catch (exception: Exception) {
            ApiResult.Error(errorHandler.handle(exception, R.string.create_chat_error))
        }
    }

    override suspend fun blockUser(userId: Long): ViewState =
        setUserBlocked(userId, blocked = true)

    override suspend fun notifyUser(userId: Long): ViewState =
        setUserNotified(userId, notified = true)

    override suspend fun unnotifyUser(userId: Long): ViewState =
        setUserNotified(userId, notified = false)

    override suspend fun unblockUser(userId: Long): ViewState =
        setUserBlocked(userId, blocked = false)

    override suspend fun reportUser(userId: Long): ViewState {
        return try {
            userRestService.reportUser(userId)
            ViewState.Idle
        } catch (exception: Exception) {
            ViewState.Failure(ErrorInfo(exception))
        }
    }

    // Shared by blockUser and unblockUser; a thrown exception is wrapped directly in ErrorInfo
    // rather than passed to errorHandler.
    private suspend fun setUserBlocked(userId: Long, blocked: Boolean): ViewState {
        return try {
            if (blocked) {
                userRestService.blockUser(userId)
            } else {
                userRestService.unblockUser(userId)
            }
            ViewState.Idle
        } catch (exception: Exception) {
            ViewState.Failure(ErrorInfo(exception))
        }
    }

    // Shared by notifyUser and unnotifyUser; unlike setUserBlocked, failures go through
    // errorHandler with a message resource picked by getNotifyMessageResId from the same flag.
    private suspend fun setUserNotified(userId: Long, notified: Boolean): ViewState {
        return try {
            if (notified) {
                userRestService.notify(userId)
            } else {
                userRestService.unnotify(userId)
            }
            ViewState.Idle
        } catch (exception: Exception) {
            ViewState.Failure(errorHandler.handle(exception, getNotifyMessageResId(notified)))
        }
    }

    private fun getNotifyMessageResId(notified: Boolean): Int =
        if (notified) {
            R.string.notify_user_success
        } else {
            R.string.unnotify_user_success
        }
}
