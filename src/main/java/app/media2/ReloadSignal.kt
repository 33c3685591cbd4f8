package app.media2

import app.services.AnalyticsTracker
import rx.subjects.BehaviorSubject
import rx.Observable

/**
 * Emits `true` to its observers each time it is triggered.
 */
class ReloadSignal : AnalyticsTracker {

    private var subject = BehaviorSubject.create<Boolean>()

    override fun observe(): Observable<Boolean> {
        return subject.asObservable()
    }

    /**
     * Each call emits true; the value itself carries nothing beyond the event.
     */
    override fun trigger() {
        subject.onNext(true)
    }
}
