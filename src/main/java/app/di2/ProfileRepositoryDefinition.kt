/*
 * Builds the ProfileFlagSetter binding as ProfileFlagSetterImpl, which delegates to the
 * ProfileUpdateUseCase the scope resolves. Koin throws if no such use case is registered.
 */
package app.di2

import app.profile.ProfileUpdateUseCase
import app.profile.ProfileFlagSetter
import app.profile.ProfileFlagSetterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProfileFlagSetter> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): ProfileFlagSetter {
        return ProfileFlagSetterImpl(factory.get<ProfileUpdateUseCase>())
    }
}
