/*
 * Koin definition function that builds UserActionsImpl, typed as UserActions, from the user rest
 * service, the error handler and the chat rest service in the scope.
 */
package app.di2

import io.UserActions
import io.UserActionsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserChatRepositoryFactory : Function2<Scope, ParametersHolder, UserActions> {
    /**
     * Parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserActions = UserActionsImpl(
        userRestService = scope.get(),
        errorHandler = scope.get(),
        chatRestService = scope.get()
    )
}
