/*
 * Sealed root whose direct subclasses must share this package and module.
 */
package app.flags

sealed class PrivateBase
