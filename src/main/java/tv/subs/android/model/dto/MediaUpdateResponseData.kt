package tv.subs.android.model.dto

import n8.c_2
import tv.subs.android.model.Media

/**
 * Pairs the updated Media with the Long id of its post.
 */
data class MediaUpdateResponseData(
    @c_2("postId")
    val postId: Long,
    @c_2("media")
    val media: Media

)
