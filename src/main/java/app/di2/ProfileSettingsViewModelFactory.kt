package app.di2

import io.PayoutService
import services.UserProviderService
import tv.subs.android.ui.profile.settings.AcceptPaymentsViewModel

/**
 * supportedCountries is read at index 0 as a raw List, so its element type is not checked here.
 */
object ProfileSettingsViewModelFactory : (jj.a_2, gj.a_2) -> AcceptPaymentsViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = AcceptPaymentsViewModel(
        supportedCountries = params.a(0, List::class),
        payoutService = scope.c(PayoutService::class, null, null),
        userProvider = scope.c(UserProviderService::class, null, null),
    )
}
