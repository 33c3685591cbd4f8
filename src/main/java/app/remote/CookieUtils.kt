/*
 * Holds two cookie and list helpers used by the remote layer: reading the refresh cookie from a
 * Set-Cookie value, and turning not-found errors into an empty list.
 */
package app.remote

import exception.NotFoundException
import java.net.HttpCookie
import rx.Observable

object CookieUtils {

    /**
     * Returns the value of the cookie named "refresh", or "" when no such cookie exists or
     * HttpCookie.parse throws on a malformed header.
     */
    fun parseRefreshCookie(cookieString: String) =
        try {
            HttpCookie.parse(cookieString).map { it.name to it.value }.toMap()["refresh"] ?: ""
        } catch (e: Exception){
            ""
        }

    /**
     * Only a SocketException with status 404 or a NotFoundException becomes an empty list; any
     * other error is rethrown, so it still reaches the subscriber.
     */
    fun <T> Observable<List<T>>.emptyListOnNotFound() =
            this.onErrorReturn { e ->
                if (e is SocketService.SocketException && e.socketResponse.statusCode == 404) {
                    emptyList<T>()
                } else if (e is NotFoundException) {
                    emptyList<T>()
                } else
                    throw e
            }

}
