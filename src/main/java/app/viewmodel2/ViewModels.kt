@file:JvmName("ViewModels")

package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** Resolves a view model of [clazz] from the root scope of this container. */
fun <T : ViewModel> yi.a_2.obtainViewModel(
    qualifier: hj.a_2?,
    params: (() -> Bundle?)?,
    owner: () -> ti.a_2?,
    clazz: KClass<T>,
    parametersDefinition: (() -> gj.a_2?)?
): T {
    // Passes the scope from d().b() and every argument, unchanged and in order, to xi.a_2.a.
    return xi.a_2.a(
        this.d().b(),
        qualifier,
        params,
        owner,
        clazz,
        parametersDefinition
    )
}
