package app.api

import app.ui.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Logs each request and its response (method, URL, status, time). The value of the auth header is
 * never logged, and requests whose URL starts with one of the skipped URLs are not logged at all.
 */
class ApiRequestInterceptor : Interceptor {

    private var skippedUrls: List<String> = emptyList()
    private var authHeader: String? = null

    fun setSkippedUrls(vararg urls: String) {
        skippedUrls = urls.toList()
    }

    fun setAuthHeader(name: String) {
        authHeader = name
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        if (skippedUrls.any { url.startsWith(it) }) {
            return chain.proceed(request)
        }
        val authenticated = authHeader?.let { request.header(it) != null } ?: false
        Logger.v("--> ${request.method} $url${if (authenticated) " (authorized)" else ""}", false)
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Logger.v("<-- ${request.method} $url failed: ${e.message}", false)
            throw e
        }
        val millis = (System.nanoTime() - start) / 1_000_000
        Logger.v("<-- ${response.code} ${request.method} $url (${millis} ms)", false)
        return response
    }
}
