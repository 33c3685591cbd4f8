/*
 * Read-only property delegate meant to give a LifecycleOwner a Koin Scope. Both property reads and
 * the companion helper route through the private resolve.
 */
package app.lifecycle.delegates

import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelDelegate : ReadOnlyProperty<LifecycleOwner, Scope> {
    companion object {
        fun resolve(vmDelegate: ViewModelDelegate): Scope {
            return vmDelegate.resolve()
        }
    }

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): Scope = resolve()

    private fun resolve(): Nothing {
        throw NullPointerException()
    }

}
