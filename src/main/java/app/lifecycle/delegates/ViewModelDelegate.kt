package app.lifecycle.delegates

import androidx.lifecycle.v_2
import org.koin.core.scope.Scope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reading a property backed by this delegate always throws NullPointerException.
 */
class ViewModelDelegate : ReadOnlyProperty<v_2, Scope> {
    companion object {
        fun resolve(vmDelegate: ViewModelDelegate): Scope {
            return vmDelegate.resolve()
        }
    }

    override fun getValue(thisRef: v_2, property: KProperty<*>): Scope = resolve()

    private fun resolve(): Nothing {
        throw NullPointerException()
    }

}
