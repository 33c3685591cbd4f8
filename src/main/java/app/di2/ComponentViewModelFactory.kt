/*
 * Builds a PayoutKycViewModel for Koin; its only argument, a PayoutService, is resolved from the
 * scope and params go unused.
 */
package app.di2

import io.PayoutService
import app.onboarding.PayoutKycViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ComponentViewModelFactory : (Scope, ParametersHolder) -> PayoutKycViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = PayoutKycViewModel(
        acceptPaymentsUseCase = scope.get<PayoutService>()
    )
}
