package app.ui

import app.events.ViewState
import errors.ErrorInfo
import retrofit2.HttpException
import retrofit2.Response

/**
 * A successful response is Idle; any other status is a Failure carrying the HTTP error.
 */
fun <T> Response<T>.toResult(): ViewState =
    if (isSuccessful) ViewState.Idle else ViewState.Failure(ErrorInfo(HttpException(this)))

/**
 * The Set-Cookie header's value, or "" when the response has none.
 */
fun <T> Response<T>.getSetCookieHeader(): String = headers()["Set-Cookie"] ?: ""

/**
 * Null, blank or unparsable text is 0.0.
 */
fun String?.parseDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
