package tv.subs.android.model.notification

import serialization.SerializedName
import tv.subs.android.model.Post

/**
 * This event carries the whole Post, not just its id as PostDeletedEvent does.
 */
data class PostCreatedEvent(
    @SerializedName("post")
    val post: Post
)
