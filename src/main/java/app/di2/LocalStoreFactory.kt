/*
 * Supplies SignedInUserRepository as a UserIdProvider built over the AuthenticationDetailsService
 * resolved from the Koin scope.
 */
package app.di2

import services.AuthenticationDetailsService
import services.SignedInUserRepository
import app.media2.UserIdProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LocalStoreFactory: Function2<Scope, ParametersHolder, SignedInUserRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SignedInUserRepository {
        val authenticationDetailsService: AuthenticationDetailsService =
            p1.get<AuthenticationDetailsService>()

        // UserIdProvider must implement SignedInUserRepository for this to compile, and callers
        // see only that type.
        return UserIdProvider(authenticationDetailsService)
    }

}
