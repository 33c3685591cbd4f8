/*
 * Provides the PaymentService binding as a PurchaseRepository constructed from the scope's
 * PostRestService and ErrorHandler. Both are resolved in that argument order on every call to
 * invoke.
 */
package app.di2

import io.PaymentService
import io.PurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.PostRestService
import errors.ErrorHandler

internal object ReactionRepositoryDefinition : Function2<Scope, ParametersHolder, PaymentService> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): PaymentService {
        return PurchaseRepository(
            factory.get<PostRestService>(),
            factory.get<ErrorHandler>()
        )
    }
}
