/*
 * Adds a Bearer Authorization header to each outgoing request when the authentication details
 * service holds a non-empty token. Otherwise the request passes through unchanged.
 */
package app.auth

import services.AuthenticationDetailsService
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BearerTokenInterceptor (private val authenticatorDetailsService: AuthenticationDetailsService) : Interceptor {

    /**
     * Read from the service on every access, so a token changed there applies to the next request.
     */
    private val token: String
        get() = authenticatorDetailsService.authenticationDetails.authenticationToken

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val token = this.token
        if (token.isNotEmpty()) {
            request = request.newBuilder().apply {
                addHeader("Authorization", String.format("Bearer %s", token))
            }.build()
        }

        return chain.proceed(request)
    }
}
