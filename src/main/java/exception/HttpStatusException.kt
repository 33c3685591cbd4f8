/*
 * API error carrying any status code with the default unknown-error message.
 */
package exception

class HttpStatusException(statusCode: Int, ex: Throwable) : ApiException2(errorCode = statusCode, exception = ex)
