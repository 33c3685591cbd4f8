/*
 * Adapts a SocketEventSource to UserFollowEventSource. Visit start and stop send a user message
 * whose payload holds userId. The follow-stats stream is returned unchanged.
 */
package app.remote

import app.events.SocketEventSource
import app.events.UserFollowEventSource
import com.google.gson.reflect.TypeToken
import rx.Completable
import rx.Observable
import tv.subs.android.model.SocketResponse
import tv.subs.android.model.notification.UserFollowStatsEvent
import tv.subs.android.service.api.ActivityState
import tv.subs.android.service.api.EntityKind

class UserSocketEvents(
        private val socketService: SocketEventSource
): UserFollowEventSource {

    /**
     * toCompletable drops the Unit reply, so callers see only completion or an error.
     */
    override fun sendVisitStopped(userId: Long): Completable =
            socketService.sendMessage(
                    EntityKind.User,
                    ActivityState.VisitStopped,
                    mutableMapOf(
                            "userId" to userId
                    ),
                    object: TypeToken<SocketResponse<Unit>>(){}
            ).toCompletable()

    /**
     * Same userId payload as sendVisitStopped; only the ActivityState sent differs.
     */
    override fun sendVisitStarted(userId: Long): Completable =
            socketService.sendMessage(
                    EntityKind.User,
                    ActivityState.VisitStarted,
                    mutableMapOf(
                            "userId" to userId
                    ),
                    object: TypeToken<SocketResponse<Unit>>(){}
            ).toCompletable()

    /**
     * Passes the source's follow-stats stream through with no mapping.
     */
    override fun observeUserFollowStats(): Observable<UserFollowStatsEvent> =
        socketService.userFollowStats()

}
