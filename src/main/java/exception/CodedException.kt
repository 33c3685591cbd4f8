/*
 * API error with a caller-chosen code and the default unknown-error message.
 */
package exception

class CodedException(errorCode: Int = 0, exception: Throwable): ApiException2(errorCode = errorCode, exception = exception)
