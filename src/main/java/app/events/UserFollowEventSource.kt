package app.events

import rx.Completable
import tv.subs.android.model.notification.UserFollowStatsEvent
import rx.Observable

interface UserFollowEventSource {
    /**
     * The visit senders return Completable, while the stats stream is Observable.
     */
    fun sendVisitStopped(userId: Long): Completable
    fun sendVisitStarted(userId: Long): Completable
    fun observeUserFollowStats(): Observable<UserFollowStatsEvent>
}
