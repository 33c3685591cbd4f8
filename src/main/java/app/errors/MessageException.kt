/*
 * Throwable that carries only a message; catch blocks for Exception miss it.
 */
package app.errors

class MessageException(message: String) : Throwable(message)
