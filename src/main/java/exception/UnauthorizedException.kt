/*
 * API error for HTTP 401 with the default unknown-error message.
 */
package exception

class UnauthorizedException(exception: Throwable) : ApiException2(errorCode = 401, exception = exception)
