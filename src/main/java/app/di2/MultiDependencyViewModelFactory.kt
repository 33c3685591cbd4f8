package app.di2

import app.discovery.TopicSuggestions
import app.discovery.UserSuggestions
import services.AuthenticationDetailsService
import services.BranchService
import services.UserProviderService
import splash.SplashViewModel

/**
 * Five dependencies come through scope.c and no params are read; onBoardingService is filled with
 * AuthenticationDetailsService.
 */
object MultiDependencyViewModelFactory : (jj.a_2, gj.a_2) -> SplashViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = SplashViewModel(
        branchService = scope.c(BranchService::class, null, null),
        userSuggestions = scope.c(UserSuggestions::class, null, null),
        topicSuggestions = scope.c(TopicSuggestions::class, null, null),
        onBoardingService = scope.c(AuthenticationDetailsService::class, null, null),
        userProviderService = scope.c(UserProviderService::class, null, null),
    )
}
