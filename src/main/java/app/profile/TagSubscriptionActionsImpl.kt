/*
 * Subscribes to and unsubscribes from tags through the search REST service and maps each outcome
 * to a view state. When the target state is already reached, both methods return Idle. On
 * unsubscribe this is a not-found error, and on subscribe it is an already-subscribed error. Other
 * errors go through the error handler with a message for that operation.
 */
package app.profile

import errors.ErrorHandler
import errors.ErrorInfo
import app.events.ViewState
import exception.ApiException2
import tv.subs.android.R
import tv.subs.android.service.api.SearchRestService

class TagSubscriptionActionsImpl(
    private val searchRestService: SearchRestService,
    private val errorHandler: ErrorHandler
) : TagSubscriptionActions {

    override suspend fun unsubscribeFromTag(id: String): ViewState {
        return try {
            val response = searchRestService.unsubscribeFromTagNew(id)
            if (response.isSuccessful) {
                ViewState.Idle
            } else {
                // Throwing here sends an unsuccessful response into the catch block, so it gets
                // the same not-found check as any thrown exception.
                throw ApiException2(response)
            }
        } catch (e: Exception) {
            if (ErrorInfo(e).isNotFound()) {
                ViewState.Idle
            } else {
                ViewState.Failure(errorHandler.handle(e, R.string.unsubscribe_tag_new_error))
            }
        }
    }

    override suspend fun subscribeToTag(id: String): ViewState {
        return try {
            searchRestService.subscribeToTagNew(id).run {
                ViewState.Idle
            }
        } catch (e: Exception) {
            if (ErrorInfo(e).isAlreadySubscribed()) {
                ViewState.Idle
            } else {
                ViewState.Failure(errorHandler.handle(e, R.string.subscribe_tag_new_error))
            }
        }
    }
}
