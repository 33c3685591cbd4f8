/*
 * Throwable that carries only a message; catch blocks for Exception miss it.
 */
package app.errors

class MessageFailure(message: String) : Throwable(message)
