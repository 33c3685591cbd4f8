/*
 * Gson payload wrapping a full Post object under the "post" key.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Post

data class PostCreatedEvent(
    @SerializedName("post")
    val post: Post
)
