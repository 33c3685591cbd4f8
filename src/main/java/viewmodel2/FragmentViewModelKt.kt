/*
 * Creates a ViewModel for a Fragment from its DI scope, but gives the host activity as the owner
 * source. requireActivity throws IllegalStateException if the fragment is detached when that
 * lambda runs.
 */
package viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.koin.getScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelStoreParams
import viewmodel4.createViewModel
import kotlin.reflect.KClass

fun <T : ViewModel> Fragment.viewModel(
    qualifier: Qualifier?,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T {
    return getScope().createViewModel(
        qualifier = qualifier,
        state = null,
        clazz =  clazz,
        owner = { ViewModelStoreParams.create(requireActivity()) },
        parameters = parameters
    )
}
