package app.events

import rx.b_2
import tv.subs.android.model.notification.UserFollowStatsEvent
import rx.e_2

interface UserFollowEventSource {
    /**
     * follow and unfollow return b_2, while the stats stream is e_2.
     */
    fun follow(userId: Long): b_2
    fun unfollow(userId: Long): b_2
    fun observeUserFollowStats(): e_2<UserFollowStatsEvent>
}
