/*
 * Retries a request once with a refreshed access token after a 401. It logs the user out when the
 * refresh fails as unauthorized or the retry is still rejected. The first request to see a 401
 * runs the refresh while holding the gate, and concurrent ones wait on it. Results pass between
 * threads only through the volatile accessToken and lastError fields.
 */
package app.auth

import app.services.LogoutService
import app.events.TokenRefresher
import exception.ApiException2
import exception.UnauthorizedException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class TokenRefreshInterceptor(
    private val refreshTokenService: TokenRefresher,
    private val logoutService: LogoutService) : Interceptor {

    @Volatile private var lastError: Throwable? = null
    private val refreshGate = RefreshGate(true)
    @Volatile private var accessToken: String = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        var response = chain.proceed(request)

        if (response.code == 401) {
            // Only one request refreshes the token; the others wait for it up to 10 seconds.
            if (refreshGate.tryBlock()) {
                try {
                    lastError = null
                    // Blocks this thread until the refresher emits its first token.
                    accessToken = refreshTokenService.refresh().toBlocking().first()
                } catch (e: Throwable) {
                    lastError = e
                }
                // Released only after both fields are written, so waiters read the new token and
                // error.
                refreshGate.release()
                request = attachToken(request, accessToken)
            } else if (refreshGate.awaitRelease(10000)) {
                request = attachToken(request, accessToken)
            }
            lastError?.run {
                if (this is ApiException2) {
                    val ex = exception
                    if (ex is IOException)
                        throw ex
                }
                if (this is UnauthorizedException) {
                    logoutService.logout()
                }
            } ?: run {
                // The 401 response is closed before proceeding again so its body and connection
                // are released.
                response.close()
                response = chain.proceed(request)
                if (response.code == 401) {
                    logoutService.logout()
                }
            }
        }

        return response
    }

    /**
     * header() replaces, rather than appends to, any Authorization value already on the request.
     */
    private fun attachToken(request: Request, token: String) = request.newBuilder()
        .header("Authorization", String.format("Bearer %s", token))
        .build()
}
