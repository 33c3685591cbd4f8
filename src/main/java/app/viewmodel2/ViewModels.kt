@file:JvmName("ViewModels")

package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves a view model of [clazz] from the root scope of this container. */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Koin.obtainViewModel(
    qualifier: Qualifier?,
    params: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parametersDefinition: (() -> ParametersHolder)?
): T {
    // Passes the root scope and every argument, unchanged and in order, to getViewModel.
    return this.scopeRegistry.rootScope.getViewModel(
        qualifier,
        params,
        owner,
        clazz,
        parametersDefinition
    )
}
