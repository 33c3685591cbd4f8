/*
 * Builds a CommentsViewModel from a UserProviderService and a ProfileFlagUpdater, both resolved
 * from the Koin scope.
 */
package app.di2

import app.comments.CommentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.ProfileFlagUpdater
import services.UserProviderService

internal object PairServiceDefinition {

    @JvmStatic
    val pairServiceDefinition: (Scope, ParametersHolder) -> CommentsViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            CommentsViewModel(
                scope.get(UserProviderService::class, null, null),
                scope.get(ProfileFlagUpdater::class, null, null)
            )
        }
}
