/*
 * API error for HTTP 400 that keeps the server's original message text.
 */
package exception

class BadRequestException(
        val originalMessage: String,
        localizedMessageResId: Int,
        exception: Throwable
) : ApiException2(localizedMessageResId, 400, exception)
