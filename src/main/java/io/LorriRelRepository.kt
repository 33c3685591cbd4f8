/*
 * Forwards LorriRel request actions to the REST services and turns each outcome into a result
 * value. Reject and accept go through the post service and become a ViewState, while the request
 * list comes from the user service as an ApiResult. Any exception is passed to the error handler
 * and returned as a failure instead of being thrown.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import app.ui.toResult
import tv.subs.android.model.dto.AcceptLorriRelBody
import tv.subs.android.model.dto.LorriRelRequestsResponseData
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

class LorriRelRepository(
    private val userRestService: UserRestService,
    private val postRestService: PostRestService,
    private val errorHandler: ErrorHandler
) : LorriRelService {

    override suspend fun rejectLorriRel(requestId: Long): ViewState = try {
        val response = postRestService.rejectLorriRel(requestId)
        response.toResult()
    } catch (e: Exception) {
        ViewState.Failure(errorHandler.handleError(e))
    }

    /**
     * The accept flag travels in an AcceptLorriRelBody alongside the request id, and toResult
     * converts the response.
     */
    override suspend fun acceptLorriRel(requestId: Long, accept: Boolean): ViewState {
        val body = AcceptLorriRelBody(accept)
        return try {
            val response = postRestService.acceptLorriRel(requestId, body)
            response.toResult()
        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handleError(e))
        }
    }

    /**
     * Unlike the two actions, this wraps the response data itself in ApiResult.Success rather than
     * producing a ViewState.
     */
    override suspend fun getLorriRelRequests(): ApiResult<LorriRelRequestsResponseData> {
        return try {
            val response = userRestService.getLorriRelRequests()
            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handleError(e))
        }
    }
}
