/*
 * Takes a pending post to be queued through enqueuePost.
 */
package app.domain

import tv.subs.android.room.entity.PendingPost

interface PendingPostSink {

    fun enqueuePost(pendingPost: PendingPost)
}
