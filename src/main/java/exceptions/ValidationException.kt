/*
 * Exception subclass carrying just a message, with no extra state.
 */
package exceptions

class ValidationException(msg: String) : Exception(msg)
