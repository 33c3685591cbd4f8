package errors

import androidx.annotation.StringRes
import exception.ApiException2
import exception.BadRequestException
import exception.CodedException
import exception.ForbiddenException
import exception.GenericException
import retrofit2.HttpException
import java.io.IOException

/**
 * A failure as the screens show it: the error mapped to an ApiException2 (HTTP status in
 * errorCode), and the message resource to show. A message given by the caller wins over the one
 * the error carries.
 */
class ErrorInfo(val throwable: Throwable, @StringRes private val givenMessageRes: Int? = null) {

    val exception: ApiException2 = when (throwable) {
        is ApiException2 -> throwable
        is HttpException -> throwable.response()?.let { ApiException2(it) } ?: CodedException(throwable.code(), throwable)
        is IOException -> GenericException(throwable)
        else -> CodedException(exception = throwable)
    }

    val cause: Throwable
        get() = throwable

    @get:StringRes
    val messageResId: Int
        get() = givenMessageRes ?: exception.localizedMessageResId

    // Other names the screens read the same message resource by.
    val messageRes: Int get() = messageResId
    val resId: Int get() = messageResId
    val errorRes: Int get() = messageResId
    val titleRes: Int get() = messageResId
    val code: Int get() = messageResId
    val count: Int get() = messageResId
    fun errorCode(): Int = messageResId

    val isBadRequest: Boolean
        get() = exception is BadRequestException || status == 400

    /** The server refused because the user is not verified (the verified-only errors are 403s). **/
    val isNotVerified: Boolean
        get() = isForbidden()

    private val status: Int
        get() = exception.errorCode

    fun toThrowable(): Throwable = throwable

    /** The server's own text for a bad request, else the error's message. **/
    fun getMessage(): String = (exception as? BadRequestException)?.originalMessage ?: throwable.message.orEmpty()

    fun hasCode() = status != 0

    fun isResponseError() = exception.exception is HttpException

    fun isConnectionError() = exception is GenericException

    fun isNetworkError() = isConnectionError()

    fun isSilent() = isConnectionError()

    fun isUnauthorized() = status == 401

    fun isForbidden() = exception is ForbiddenException || status == 403

    fun isValidationError() = isForbidden() || status == 422

    fun isShareError() = isForbidden()

    fun isNotFound() = status == 404

    fun isNotFoundError() = isNotFound()

    fun isEmpty() = isNotFound()

    fun isEmptyResult() = isNotFound()

    fun isIgnorable() = isNotFound()

    fun isRecoverable() = isNotFound()

    fun isUserUnavailable() = isNotFound() || isForbidden()

    fun isBlockingError() = isNotFound() || isForbidden()

    fun isConflictError() = status == 409

    fun isAlreadySubscribed() = isConflictError()

    fun isExpired() = status == 410

    fun isTooManyRequestsError() = status == 429

    fun isRetryable() = isConnectionError() || isTooManyRequestsError() || status in 500..599
}
