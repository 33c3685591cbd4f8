/*
 * Turns failures from Retrofit calls and the socket service into ApiException2 subclasses, and
 * both call adapters depend on it. mapError accepts any throwable and sends HTTP errors that carry
 * a response on to mapErrorFromResponse. That method parses the JSON error body with Gson, chooses
 * an exception class by status code, and attaches a message resource from ErrorMessageMapper.
 */
package app.api

import app.events.ErrorResponse
import app.remote.SocketService
import app.ui.Logger as LogUtils
import com.google.gson.Gson
import exception.ApiException2
import exception.BadRequestException
import exception.CodedException
import exception.ForbiddenException
import exception.GenericException
import exception.HttpStatusException
import exception.NotFoundException
import exception.TooManyRequestsException
import exception.UnauthorizedException
import exception.UnprocessableEntityException
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class ApiErrorsMapper(
    private val gson: Gson,
    private val messageFactory: ErrorMessageMapper
) {

    /**
     * Reading the body consumes it, so each response is parsed only once. A parse exception makes
     * this return null, and a missing body passes a null string to Gson, so mapping can fall back
     * on the HTTP code.
     */
    private fun parseErrorBody(response: Response<*>): ErrorResponse? = try {
        gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
    } catch (e: Exception) {
        null
    }

    fun mapError(throwable: Throwable): ApiException2 = when {
        // Exceptions that are already mapped pass through unchanged, so a value is not wrapped
        // twice.
        throwable is ApiException2                                                       -> throwable
        // An HttpException that has no response becomes a CodedException wrapping the original
        // exception.
        throwable is HttpException                                                       -> {
            throwable.response()
                ?.let { mapErrorFromResponse(it) }
                ?: CodedException(exception = throwable)
        }

        // Only socket errors with status 404 are treated specially here. Other socket errors fall
        // through to the later cases.
        throwable is SocketService.SocketException &&
            throwable.socketResponse.statusCode == 404                                   -> NotFoundException(throwable)

        // Timeouts and all other I/O failures both become GenericException.
        throwable is SocketTimeoutException                                              -> GenericException(throwable)
        throwable is IOException                                                         -> GenericException(throwable)
        else                                                                             -> CodedException(exception = throwable)
    }

    fun mapErrorFromResponse(response: Response<*>): ApiException2 {
        val errorBody = parseErrorBody(response)
        // A statusCode in the body takes priority over the HTTP code. For example, HTTP 400 with a
        // body statusCode of 422 gives UnprocessableEntityException.
        val statusCode = errorBody?.statusCode ?: response.code()
        val resId = messageFactory.messageResId(errorBody)
        val errorMessage = errorBody?.message ?: ""
        val cause = HttpException(response)

        LogUtils.log("Response error: $errorBody")

        return when {
            statusCode == 429 -> TooManyRequestsException(resId, cause)
            statusCode == 400 -> BadRequestException(errorMessage, resId, cause)
            statusCode == 401 -> UnauthorizedException(cause)
            statusCode == 403 -> ForbiddenException(resId, cause)
            statusCode == 404 -> NotFoundException(cause)
            statusCode == 422 -> UnprocessableEntityException(resId, cause)
            // Every 5xx code keeps its number in HttpStatusException. Unlisted codes such as 409
            // become CodedException carrying that code.
            statusCode in 500..599 -> HttpStatusException(statusCode, cause)
            else -> CodedException(statusCode, cause)
        }
    }
}
