/*
 * API error for HTTP 422 with a caller-supplied message resource.
 */
package exception

class UnprocessableEntityException(
        localizedMessageResId: Int,
        exception: Throwable
) : ApiException2(localizedMessageResId, 422, exception)
