/*
 * Resolves a ViewModel through a Koin scope: createViewModel gathers the owner's store and
 * saved-state owner, the class, the qualifier, the parameter factory and the initial state into
 * ViewModelParameters, and resolveViewModel turns them into a provider and fetches the instance.
 */
package viewmodel4

import android.os.Bundle
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import viewmodel.ViewModelParameters
import viewmodel.ViewModelStoreParams
import viewmodel.createViewModelProvider
import viewmodel.getViewModel
import kotlin.reflect.KClass

/**
 * Create a ViewModel for given Scope
 * @param state - instance state Bundle
 * @param clazz - class of ViewModel
 */
fun <T : ViewModel> Scope.createViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle?)?,
    owner: () -> ViewModelStoreParams,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    // The owner lambda runs once here and the state lambda is invoked immediately, giving null
    // when it is absent, while parameters stays an unevaluated lambda for the provider.
    return owner().let {
        resolveViewModel(
            ViewModelParameters(
                clazz = clazz,
                qualifier = qualifier,
                parameters = parameters,
                state = state?.invoke(),
                store = it.store,
                savedStateOwner = it.savedStateRegistryOwner
            )
        )
    }
}

fun <T : ViewModel> Scope.resolveViewModel(
    viewModelParameters: ViewModelParameters<T>
): T {
    val factory = createViewModelProvider(viewModelParameters)
    return factory.getViewModel(viewModelParameters)
}
