/*
 * Rethrows any IOException from the rest of the chain as NoConnectionException, which is still an
 * IOException, so OkHttp propagates it while callers can match the narrower type.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectionErrorInterceptor : Interceptor {
    @Throws(NoConnectionException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            // Network error. No connection.
            throw NoConnectionException(e)
        }
    }
}
