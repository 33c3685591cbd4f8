/*
 * Builds the PayoutService for Koin by wrapping a UserPayoutRepository around the UserRestService
 * and ErrorHandler that it resolves from the scope passed to invoke.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import io.PayoutService
import io.UserPayoutRepository
import org.koin.core.scope.Scope
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

internal object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, PayoutService> {
    /**
     * Each call constructs a new repository. If either dependency has no definition in the scope,
     * Koin's get throws before construction.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): PayoutService {
        return UserPayoutRepository(
            factory.get<UserRestService>(),
            factory.get<ErrorHandler>()
        )
    }
}
