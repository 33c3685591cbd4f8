/*
 * Produces a ProfileFlagUpdater for Koin as a ProfileFlagUpdaterImpl over the scope's
 * ProfileUpdateUseCase, so that use case must be resolvable wherever this definition runs.
 */
package app.di2

import app.profile.ProfileUpdateUseCase
import app.profile.ProfileFlagUpdater
import app.profile.ProfileFlagUpdaterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProfileFlagUpdater> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): ProfileFlagUpdater {
        return ProfileFlagUpdaterImpl(factory.get<ProfileUpdateUseCase>())
    }
}
