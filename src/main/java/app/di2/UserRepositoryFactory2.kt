/*
 * Koin definition function that builds UserRepositoryImpl, typed as UserProfileSource, from the
 * user rest service, the error handler and the authentication details service in the scope.
 */
package app.di2

import io.UserProfileSource
import io.UserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryFactory2 : Function2<Scope, ParametersHolder, UserProfileSource> {
    /**
     * Parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserProfileSource = UserRepositoryImpl(
        userRestService = scope.get(),
        errorHandler = scope.get(),
        authenticationDetailsService = scope.get()
    )
}
