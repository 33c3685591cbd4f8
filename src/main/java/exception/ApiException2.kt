/*
 * Base API error carrying a string resource for the user message, an HTTP-style error code and the
 * underlying throwable.
 */
package exception

import retrofit2.HttpException
import retrofit2.Response
import tv.subs.android.R

open class ApiException2(val localizedMessageResId: Int = R.string.error_unknown,
                         val errorCode: Int = 0,
                         val exception: Throwable) : RuntimeException() {
    /**
     * Builds from a Retrofit response: its status code becomes errorCode, and the response is
     * wrapped in an HttpException.
     */
    constructor(response: Response<*>) : this(errorCode = response.code(), exception = HttpException(response))

    override fun toString(): String {
        val description = (exception as? HttpException)?.message() ?: exception.toString()
        return "${javaClass.name}(localisedMessage=${localizedMessageResId}, errorCode=$errorCode, exception=${description})"
    }
}
