/*
 * API error for HTTP 403 with a caller-supplied message resource.
 */
package exception

class ForbiddenException(
        localizedMessageResId: Int,
        exception: Throwable
) : ApiException2(localizedMessageResId, 403, exception)
