package app.di2

import app.profile.ProfileFlagToggler
import services.UserProviderService
import settings.OnlyVerifiedSettingsViewModel

/**
 * No params are read; this takes ProfileFlagToggler, not the ProfileFlagSetter used by
 * GiftPairViewModelFactory.
 */
object CoinPairViewModelFactory : (jj.a_2, gj.a_2) -> OnlyVerifiedSettingsViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = OnlyVerifiedSettingsViewModel(
        userProviderService = scope.c(UserProviderService::class, null, null),
        flagToggler = scope.c(ProfileFlagToggler::class, null, null),
    )
}
