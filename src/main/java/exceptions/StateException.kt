/*
 * Exception subclass whose only content is its message string.
 */
package exceptions

class StateException(msg: String) : Exception(msg)
