package tv.subs.android.model.notification

import n8.c_2
import tv.subs.android.model.Media

/**
 * postId is Int here, while the other events use Long.
 */
data class MediaModifiedEvent(
    @c_2("postId") val postId: Int,
    @c_2("media") val media: Media
)
