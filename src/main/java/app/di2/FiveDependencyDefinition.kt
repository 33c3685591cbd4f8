/*
 * Supplies the Koin factory for SupportViewModel, which resolves five collaborators from the scope
 * by type and ignores any parameters passed at creation time.
 */
package app.di2

import app.config.aws.ProfileConfigFetcher
import app.config.aws.UserIdentifier
import app.discovery.SupportUserSource
import app.discovery.JalmeVoSuggestions
import app.navigation.SupportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.UserProviderService

internal object FiveDependencyDefinition {

    /**
     * Each read of the property returns a new lambda, and every lookup passes no qualifier and no
     * parameters. So each of the five types must be registered unqualified and reachable from this
     * scope.
     */
    val fiveDependencyDefinition: (Scope, ParametersHolder) -> SupportViewModel
        get() = { scope: Scope, _: ParametersHolder ->
            // Resolved before the other dependencies, but passed last
            val userProviderService: UserProviderService = scope.get(UserProviderService::class, null, null)
            SupportViewModel(
                scope.get(SupportUserSource::class, null, null),
                scope.get(JalmeVoSuggestions::class, null, null),
                scope.get(ProfileConfigFetcher::class, null, null),
                scope.get(UserIdentifier::class, null, null),
                userProviderService
            )
        }
}
