/*
 * Exception subclass holding only the message given at construction.
 */
package exceptions

class NetworkException(msg: String) : Exception(msg)
