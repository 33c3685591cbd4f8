/*
 * Supplies the TokenRefresher binding as a cookie-based refresher. Its three collaborators are
 * resolved by type from the Koin scope when it is created.
 */
package app.di2

import app.events.TokenRefresher
import app.remote.CookieTokenRefresher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthenticationServiceFactory : (Scope, ParametersHolder) -> TokenRefresher {
    override fun invoke(p1: Scope, p2: ParametersHolder): TokenRefresher {
        return CookieTokenRefresher(
            authenticationDetailsService = p1.get(),
            authenticationRestService = p1.get(),
            apiErrorsMapper = p1.get()
        )
    }
}
