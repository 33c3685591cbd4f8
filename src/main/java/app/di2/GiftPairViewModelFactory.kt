/*
 * Builds an OnlyVerifiedFollowersViewModel for Koin from two scope-resolved dependencies, with no
 * parameters read.
 */
package app.di2

import app.followers.OnlyVerifiedFollowersViewModel
import app.profile.ProfileFlagSetter
import services.UserProviderService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GiftPairViewModelFactory : (Scope, ParametersHolder) -> OnlyVerifiedFollowersViewModel {
    /**
     * A ProfileFlagSetter fills toggleOnlyVerifiedFollowersUseCase, so whatever the scope binds to
     * that type is what the view model gets.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = OnlyVerifiedFollowersViewModel(
        userProviderService = scope.get<UserProviderService>(),
        toggleOnlyVerifiedFollowersUseCase = scope.get<ProfileFlagSetter>(),
    )
}
