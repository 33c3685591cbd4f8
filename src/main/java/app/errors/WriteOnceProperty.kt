package app.errors

import kotlin.reflect.KProperty

/**
 * Reads return the constructor value until the first set; passing initialized = true freezes it.
 */
class WriteOnceProperty<T>(private var value: T, private var initialized: Boolean = false) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return value
    }

    // Only the first assignment is kept; later ones are ignored.
    operator fun setValue(thisRef: Any, property: KProperty<*>, newValue: T) {
        if (!initialized) {
            value = newValue
            initialized = true
        }
    }
}
