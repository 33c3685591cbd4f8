package exception

/**
 * Uses errorCode 0 and its own fixed message resource, not the default.
 */
class GenericException(
        exception: Throwable
) : ApiException2(2131886872, 0, exception)
