/*
 * IOException subtype that keeps the underlying network failure as its cause.
 */
package app.auth

import java.io.IOException

class NoConnectionException(cause: IOException) : IOException("No connection exception", cause)
