/*
 * Abstract PrivateBase subtype whose subclasses map a name to an int index.
 */
package app.flags

abstract class BaseLookup : PrivateBase() {
    abstract fun indexOf(name: String): Int
}
