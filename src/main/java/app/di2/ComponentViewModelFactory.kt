package app.di2

import io.PayoutService
import app.onboarding.PayoutKycViewModel

/**
 * No params are read; PayoutService is the view model's only dependency.
 */
object ComponentViewModelFactory : (jj.a_2, gj.a_2) -> PayoutKycViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = PayoutKycViewModel(
        payoutService = scope.c(PayoutService::class, null, null)
    )
}
