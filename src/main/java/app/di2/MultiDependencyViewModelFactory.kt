/*
 * Lets Koin build a SplashViewModel entirely from what the given scope already holds, so callers
 * need pass nothing when asking for it.
 */
package app.di2

import app.discovery.TopicSuggestions
import app.discovery.UserSuggestions
import services.AuthenticationDetailsService
import services.BranchService
import services.UserProviderService
import splash.SplashViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Five dependencies come through scope.get and no params are read; onBoardingService is filled with
 * AuthenticationDetailsService.
 */
object MultiDependencyViewModelFactory : (Scope, ParametersHolder) -> SplashViewModel {
    /**
     * Named arguments are evaluated in the order written, so BranchService is resolved first; if
     * any type lacks a definition in the scope, construction stops at that argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SplashViewModel(
        branchService = scope.get<BranchService>(),
        userSuggestions = scope.get<UserSuggestions>(),
        topicSuggestions = scope.get<TopicSuggestions>(),
        onBoardingService = scope.get<AuthenticationDetailsService>(),
        userProviderService = scope.get<UserProviderService>(),
    )
}
