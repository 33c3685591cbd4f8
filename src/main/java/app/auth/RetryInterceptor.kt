package app.auth

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Retries a request that fails with an I/O error or a 5xx response, up to maxRetries more times.
 * The last failure (exception or response) is passed on.
 */
class RetryInterceptor(private val maxRetries: Int = 2) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0
        while (true) {
            val response = try {
                chain.proceed(request)
            } catch (e: IOException) {
                if (attempt >= maxRetries) throw e
                attempt++
                continue
            }
            if (response.code < 500 || attempt >= maxRetries) {
                return response
            }
            response.close()
            attempt++
        }
    }
}
