package app.events

import n8.c_2

/**
 * Each property carries its own name as the c_2 key; none is nullable.
 */
data class ErrorResponse(
        @c_2("statusCode")
        var statusCode: Int,
        @c_2("error")
        var error: String,
        @c_2("message")
        var message: String
)
