package app.services

import rx.Observable

interface AnalyticsTracker {

    fun observe(): Observable<Boolean>

    fun trigger()
}
