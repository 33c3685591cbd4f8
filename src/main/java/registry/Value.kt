/*
 * Declares an empty sealed Value type, parameterized by M, with a private constructor.
 */
package registry

sealed class Value<M> {
    private constructor()
}
