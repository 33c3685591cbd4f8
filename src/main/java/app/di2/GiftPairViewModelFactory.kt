package app.di2

import app.followers.OnlyVerifiedFollowersViewModel
import app.profile.ProfileFlagSetter
import services.UserProviderService

/**
 * No params are read; this takes ProfileFlagSetter, while CoinPairViewModelFactory takes
 * ProfileFlagToggler.
 */
object GiftPairViewModelFactory : (jj.a_2, gj.a_2) -> OnlyVerifiedFollowersViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = OnlyVerifiedFollowersViewModel(
        userProviderService = scope.c(UserProviderService::class, null, null),
        profileFlagSetter = scope.c(ProfileFlagSetter::class, null, null),
    )
}
