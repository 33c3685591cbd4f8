/*
 * Exposes the signed-in user's id from stored authentication details, turning the -1 sentinel into
 * null.
 */
package app.media2

import services.AuthenticationDetailsService
import services.SignedInUserRepository

class UserIdProvider(private val authenticationService: AuthenticationDetailsService) : SignedInUserRepository {

    override fun getCurrentUserId(): Long? = authenticationService.authenticationDetails.userId.takeIf { it != -1L }
}
