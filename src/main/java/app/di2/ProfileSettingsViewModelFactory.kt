/*
 * Builds an AcceptPaymentsViewModel for Koin, taking a list from the first parameter and two
 * services from the scope; internal keeps the factory visible only within its module.
 */
package app.di2

import io.PayoutService
import services.UserProviderService
import tv.subs.android.ui.profile.settings.AcceptPaymentsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProfileSettingsViewModelFactory : (Scope, ParametersHolder) -> AcceptPaymentsViewModel {
    /**
     * List::class checks only that the value is a List; its element type is erased and not checked
     * here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = AcceptPaymentsViewModel(
        supportedCountries = params.elementAt(0, List::class),
        acceptPaymentsUseCase = scope.get<PayoutService>(),
        userProvider = scope.get<UserProviderService>(),
    )
}
