/*
 * Builds an OnlyVerifiedSettingsViewModel for Koin, resolving both constructor arguments from the
 * given scope and ignoring any passed parameters.
 */
package app.di2

import app.profile.ProfileFlagToggler
import services.UserProviderService
import settings.OnlyVerifiedSettingsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CoinPairViewModelFactory : (Scope, ParametersHolder) -> OnlyVerifiedSettingsViewModel {
    /**
     * scope.get fails if the scope has no definition for either requested type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = OnlyVerifiedSettingsViewModel(
        userProviderService = scope.get<UserProviderService>(),
        toggleOnlyVerifiedMessagesUseCase = scope.get<ProfileFlagToggler>(),
    )
}
