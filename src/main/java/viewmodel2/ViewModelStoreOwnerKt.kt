package viewmodel2

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.di.koin.getScope
import org.koin.core.parameter.ParametersHolder
import app.di.qualifiers.ValueProvider
import briderio.GlobalKoinContext
import app.viewmodel2.ViewModels
import viewmodel.ViewModelStoreParams
import viewmodel4.createViewModel
import kotlin.reflect.KClass

fun <T : ViewModel> ViewModelStoreOwner.viewModel(
    qualifier: ValueProvider?,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T {
    // Activities and fragments implement ComponentCallbacks, so they get a scope through getScope;
    // any other owner uses the global Koin instance.
    return if (this is ComponentCallbacks) {
        getScope().createViewModel(
            qualifier = qualifier,
            state = null,
            clazz =  clazz,
            owner = { ViewModelStoreParams.factory.create(this) },
            parameters = parameters
        )
    } else {
        // No scope is derived from this owner here, but the store is still built from this owner.
        ViewModels.obtainViewModel(
            koin = GlobalKoinContext.instance.get(),
            qualifier = qualifier,
            state = null,
            clazz =  clazz,
            backStackEntry = { ViewModelStoreParams.factory.create(this) },
            parameters = parameters
        )
    }
}
