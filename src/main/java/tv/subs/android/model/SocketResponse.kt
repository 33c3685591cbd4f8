package tv.subs.android.model

import n8.c_2

/**
 * body is nullable for every T, so callers must handle a missing body whatever the statusCode.
 */
data class SocketResponse<T>(
    @c_2("headers") val headers: Map<String, String>,
    @c_2("statusCode") val statusCode: Int,
    @c_2("body") val body: T?
)
