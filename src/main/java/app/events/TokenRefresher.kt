/*
 * Supplies a fresh token string through an Rx Observable.
 */
package app.events

import rx.Observable

interface TokenRefresher {

    fun refresh(): Observable<String>
}
