/*
 * Resolves a ViewModel for any ViewModelStoreOwner. Owners that also implement ComponentCallbacks
 * are served from their own DI scope through createViewModel with themselves as the owner, and all
 * other owners are served from the global Koin container.
 */
package viewmodel2

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.di.koin.getScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.context.GlobalContext
import app.viewmodel2.obtainViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import viewmodel.ViewModelStoreParams
import viewmodel4.createViewModel
import kotlin.reflect.KClass

fun <T : ViewModel> ViewModelStoreOwner.viewModel(
    qualifier: Qualifier?,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T {
    // The ComponentCallbacks check decides which path is taken, since only the first path goes
    // through getScope.
    return if (this is ComponentCallbacks) {
        getScope().createViewModel(
            qualifier = qualifier,
            state = null,
            clazz =  clazz,
            owner = { ViewModelStoreParams.create(this) },
            parameters = parameters
        )
    } else {
        // The fallback uses the global container with ViewModelOwner.from(this), passes no state
        // parameters, and forwards the caller's parameters unchanged.
        GlobalContext.get().obtainViewModel(
            qualifier = qualifier,
            params = null,
            clazz =  clazz,
            owner = { ViewModelOwner.from(this) },
            parametersDefinition = parameters
        )
    }
}
