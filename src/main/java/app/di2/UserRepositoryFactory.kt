/*
 * Supplies ProfileUpdateUseCase as a UserProfileRepository whose four named dependencies are each
 * resolved from the Koin scope by declared type, so argument order does not matter.
 */
package app.di2

import app.profile.ProfileUpdateUseCase
import app.profile.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRepositoryFactory : (Scope, ParametersHolder) -> ProfileUpdateUseCase {
    override fun invoke(factory: Scope, it: ParametersHolder): ProfileUpdateUseCase {
        return UserProfileRepository(userRestService = factory.get(), cameraPictureSaver = factory.get(), userProviderService = factory.get(), uploadMediaUseCase = factory.get())
    }
}
