/*
 * API error for HTTP 429 with a caller-supplied message resource.
 */
package exception

class TooManyRequestsException(
        localizedMessageResId: Int,
        exception: Throwable
) : ApiException2(localizedMessageResId, 429, exception)
