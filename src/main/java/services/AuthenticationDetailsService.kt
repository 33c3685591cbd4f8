/*
 * Session contract: logged-in flag, current details, saving details with a token time, and
 * clearing.
 */
package services

import tv.subs.android.model.AuthenticationDetails

interface AuthenticationDetailsService {

    val isLoggedIn: Boolean

    val authenticationDetails: AuthenticationDetails

    fun isCurrentUser(idValue: Long): Boolean

    fun saveAuthenticationDetails(details: AuthenticationDetails, tokenTime: Long)

    fun clearAuthentication()
}
