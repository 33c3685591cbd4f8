package tv.subs.android.model.notification

import n8.c_2

/**
 * Holds ids only, both as Long, with no Post or Media object.
 */
data class MediaDeletedEvent(
    @c_2("postId") val postId: Long,
    @c_2("mediaId") val mediaId: Long
)
