package app.events

import errors.ErrorInfo

// Holds either the loaded data or an error.
sealed class ApiResult<out T> {
    /**
     * Success needs non-null data; Error is ApiResult<Nothing>, so it fits any T.
     */
    class Success<T : Any>(val data: T) : ApiResult<T>()

    class Error(val error: ErrorInfo) : ApiResult<Nothing>()
}
