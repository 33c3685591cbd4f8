package tv.subs.android.model.notification

import n8.c_2
import tv.subs.android.model.Post

/**
 * Carries the whole Post plus a separate mediaId.
 */
data class MediaCreatedEvent(
	@c_2("post") val post: Post,
	@c_2("mediaId") val mediaId: Long
)
