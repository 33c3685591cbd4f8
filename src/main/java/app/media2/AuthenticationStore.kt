/*
 * Persists the login state in SharedPreferences under fixed keys, rebuilding AuthenticationDetails
 * on every read rather than caching it. A stored user id of -1, which is the default when no id is
 * saved, marks a logged-out user.
 */
package app.media2

import android.content.SharedPreferences
import androidx.core.content.edit
import services.AuthenticationDetailsService
import tv.subs.android.model.AuthenticationDetails

class AuthenticationStore(private val sharedPreferences: SharedPreferences) : AuthenticationDetailsService {

    override val isLoggedIn: Boolean
        get() = authenticationDetails.userId != -1L

    override val authenticationDetails: AuthenticationDetails
        get() {
            val userId = sharedPreferences.getLong("user id", -1)
            val authenticationToken = sharedPreferences.getString("authentication token", "") ?: ""
            val cookieRefreshToken = sharedPreferences.getString("cookie refresh token", "") ?: ""
            return AuthenticationDetails(userId, authenticationToken, cookieRefreshToken)
        }

    override fun isCurrentUser(idValue: Long) = authenticationDetails.userId == idValue

    /**
     * Writes go through androidx edit, which applies asynchronously, but later reads in this
     * process already see the new values.
     */
    override fun saveAuthenticationDetails(details: AuthenticationDetails, tokenTime: Long) {
        sharedPreferences.edit {
            putLong("user id", details.userId)
            putLong("token time", tokenTime)
            putString("authentication token", details.authenticationToken)
            putString("cookie refresh token", details.cookieRefreshToken)
        }
    }

    override fun clearAuthentication() {
        // Also drops the "current step" key, so that state is reset together with the login.
        sharedPreferences.edit { remove("user id").remove("authentication token").remove("token time").remove("cookie refresh token").remove("current step") }
    }

}
