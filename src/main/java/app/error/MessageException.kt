/*
 * Defines a Throwable that carries only a message string.
 */
package app.error

class MessageException(s: String) : Throwable(s)
