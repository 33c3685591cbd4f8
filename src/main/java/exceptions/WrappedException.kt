/*
 * Exception that keeps a message plus the wrapped exception as cause.
 */
package exceptions

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
