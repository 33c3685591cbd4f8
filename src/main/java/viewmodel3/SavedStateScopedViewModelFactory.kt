/*
 * Creates view models through a Koin scope while supplying a SavedStateHandle. Construction fails
 * with IllegalStateException when parameters.savedStateOwner is null.
 */
package viewmodel3

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope
import viewmodel.ViewModelParameters

class SavedStateScopedViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    val parameters: ViewModelParameters<T>,
) : AbstractSavedStateViewModelFactory(
    checkNotNull(parameters.savedStateOwner) {
        "Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"
    },
    parameters.state
) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The handle is inserted at index 0, so the definition receives it before any caller
        // parameters. The class comes from parameters, not modelClass.
        return scope.get<T>(
            clazz = parameters.clazz,
            qualifier = parameters.qualifier,
            parameters = { (parameters.parameters?.invoke() ?: emptyParametersHolder()).insert(0, handle) }
        ) as T
    }
}
