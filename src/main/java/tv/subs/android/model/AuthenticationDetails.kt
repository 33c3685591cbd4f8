/*
 * Groups a user id with two tokens and builds a cookie string from the refresh token.
 */
package tv.subs.android.model

data class AuthenticationDetails(val userId: Long, val authenticationToken: String, val cookieRefreshToken: String) {
    companion object {
        const val NO_ID = -1L
    }

    /**
     * For a refresh token abc this yields refresh=abc.
     */
    val refreshTokenCookie: String
        get() = "refresh=$cookieRefreshToken"
}
