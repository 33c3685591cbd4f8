/*
 * Builds a BirthdayViewModel by pairing a newly constructed BirthdayValidatorHelper with a
 * ProfileUpdateUseCase resolved from the Koin scope.
 */
package app.di2

import app.profile.birthdate.BirthdayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.ProfileUpdateUseCase
import app.validation.BirthdayValidatorHelper

internal object CoreWrapperDefinition {

    /**
     * Each read of this getter returns a new lambda, and the parameters holder is ignored.
     */
    val coreWrapperDefinition: (Scope, ParametersHolder) -> BirthdayViewModel
        get() = { scope: Scope, _: ParametersHolder ->
            BirthdayViewModel(
                BirthdayValidatorHelper(),
                scope.get(ProfileUpdateUseCase::class, null, null)
            )
        }
}
