/*
 * Gson payload for new media, with the post holding it and the media id.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Post

data class MediaCreatedEvent(
	@SerializedName("post") val post: Post,
	@SerializedName("mediaId") val mediaId: Long
)
