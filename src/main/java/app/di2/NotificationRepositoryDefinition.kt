/*
 * Produces a ProfileFlagToggler for Koin, implemented by ProfileFlagTogglerImpl over the
 * ProfileUpdateUseCase resolved from the scope. The updater and setter definitions request the
 * same dependency.
 */
package app.di2

import app.profile.ProfileUpdateUseCase
import app.profile.ProfileFlagToggler
import app.profile.ProfileFlagTogglerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProfileFlagToggler> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): ProfileFlagToggler {
        return ProfileFlagTogglerImpl(factory.get<ProfileUpdateUseCase>())
    }
}
