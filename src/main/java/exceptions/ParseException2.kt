/*
 * Exception subclass with a message and no cause or fields.
 */
package exceptions

class ParseException2(msg: String) : Exception(msg)
