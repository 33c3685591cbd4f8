/*
 * Pushes each enqueued pending post into a BehaviorSubject, which keeps the latest post and
 * replays it to each new subscriber.
 */
package app.media2

import app.domain.PendingPostSink
import rx.subjects.BehaviorSubject
import tv.subs.android.room.entity.PendingPost

class PendingPostQueue : PendingPostSink {
    private val pendingSubject: BehaviorSubject<PendingPost> = BehaviorSubject.create()

    override fun enqueuePost(pendingPost: PendingPost) {
        pendingSubject.onNext(pendingPost)
    }
}
