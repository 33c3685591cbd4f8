/*
 * Renews the authentication token using a stored cookie refresh token. refresh reads the stored
 * details and fails at once when the cookie refresh token is empty. Otherwise it calls the REST
 * refresh endpoint and maps the response to RefreshData, taking the refresh cookie from the
 * Set-Cookie header. It then saves the new token with the current time and emits the token string.
 * Failures from the HTTP response or the mapping reach the subscriber as onError.
 */
package app.remote

import app.api.ApiErrorsMapper
import services.AuthenticationDetailsService
import app.events.TokenRefresher
import app.ui.Logger as LogUtils
import app.ui.getSetCookieHeader
import rx.Observable
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.RefreshData
import tv.subs.android.service.api.AuthenticationRestService

class CookieTokenRefresher(
        private val authenticationDetailsService: AuthenticationDetailsService,
        private val authenticationRestService: AuthenticationRestService,
        private val apiErrorsMapper: ApiErrorsMapper
): TokenRefresher {

    private fun Observable<retrofit2.Response<RefreshData>>.withCookieRefreshToken(): Observable<RefreshData> =
            map { mapRefreshResponse(it) }

    /**
     * A failed response throws the mapped error inside map, so it reaches subscribers as onError
     * rather than escaping.
     */
    private fun mapRefreshResponse(response: retrofit2.Response<RefreshData>): RefreshData =
            when {
                response.isSuccessful -> {
                    // This is "" when the header has no parsable refresh cookie; the stored
                    // refresh cookie is then kept.
                    val refreshCookie = CookieUtils.parseRefreshCookie(response.getSetCookieHeader())

                    // If a successful response has no body, the !! raises NullPointerException,
                    // which also ends the stream with an error.
                    response.body()!!.copy(cookieRefreshToken = refreshCookie)
                }
                else ->
                    throw apiErrorsMapper.mapErrorFromResponse(response)
            }

    /**
     * The user id always comes from the old details. A new cookie replaces the stored one only
     * when it is non-empty, so an empty parse result keeps the old cookie.
     */
    private fun saveRefreshedToken(authDetails: AuthenticationDetails, data: RefreshData): String {
        LogUtils.logInfo("Token refresh completed")

        authenticationDetailsService
                .saveAuthenticationDetails(
                        AuthenticationDetails(
                                userId = authDetails.userId,
                                authenticationToken = data.token,
                                cookieRefreshToken = data.cookieRefreshToken.takeIf { it.isNotEmpty() }
                                        ?: authDetails.cookieRefreshToken
                        ),
                        System.currentTimeMillis()
                )

        return data.token
    }

    /**
     * Emits the new authentication token once the saved details are updated; nothing is saved
     * before the REST call succeeds.
     */
    override fun refresh(): Observable<String> {
        val details = authenticationDetailsService.authenticationDetails

        return when {
            details.cookieRefreshToken.isNotEmpty() -> {
                LogUtils.logInfo("Start cookie token refresh.")

                authenticationRestService
                        .refresh(details.refreshTokenCookie)
                        .withCookieRefreshToken()
                        .map { saveRefreshedToken(details, it) }
            }

            else -> {
                LogUtils.logInfo("No refresh token found.")
                // Returned as an error Observable rather than thrown, so callers handle both
                // failure paths through onError.
                Observable.error(IllegalStateException("No refresh token found!"))
            }
        }
    }
}
