/*
 * Exception subclass adding nothing beyond the message passed in.
 */
package exceptions

class AuthException(msg: String) : Exception(msg)
