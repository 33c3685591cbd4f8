/*
 * API error for HTTP 404 with the default unknown-error message.
 */
package exception

class NotFoundException(
        exception: Throwable
) : ApiException2(errorCode = 404, exception = exception)
