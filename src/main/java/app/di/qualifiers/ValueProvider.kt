/*
 * Declares a contract for anything that exposes one read-only string value.
 */
package app.di.qualifiers

interface ValueProvider {
    val value: String
}
