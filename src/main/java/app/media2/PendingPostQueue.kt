package app.media2

import app.domain.PendingPostSink
import gk.b_2
import tv.subs.android.room.entity.PendingPost

class PendingPostQueue : PendingPostSink {
    private val pendingSubject: b_2<PendingPost> = b_2.l0()

    /**
     * Each post goes straight to pendingSubject.onNext, in call order.
     */
    override fun enqueuePost(pendingPost: PendingPost) {
        pendingSubject.onNext(pendingPost)
    }
}
