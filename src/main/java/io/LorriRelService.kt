package io

import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.model.dto.LorriRelRequestsResponseData

/**
 * Reject has its own call, while acceptLorriRel carries an accept flag.
 */
interface LorriRelService {
    suspend fun rejectLorriRel(requestId: Long): ViewState
    suspend fun acceptLorriRel(requestId: Long, accept: Boolean): ViewState
    suspend fun getLorriRelRequests(): ApiResult<LorriRelRequestsResponseData>
}
