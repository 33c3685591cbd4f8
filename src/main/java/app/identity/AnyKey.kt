/*
 * A single shared UuidKey whose random id is drawn once, when the object is initialised.
 */
package app.identity

object AnyKey : UuidKey()
