package app.events

import rx.Completable
import tv.subs.android.model.notification.UserFollowStatsEvent
import rx.Observable

interface UserFollowEventSource {
    /**
     * follow and unfollow return Completable, while the stats stream is Observable.
     */
    fun follow(userId: Long): Completable
    fun unfollow(userId: Long): Completable
    fun observeUserFollowStats(): Observable<UserFollowStatsEvent>
}
