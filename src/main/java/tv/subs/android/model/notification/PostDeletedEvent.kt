/*
 * Gson payload carrying only the id of a deleted post.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class PostDeletedEvent(
    @SerializedName("postId")
    val postId: Long
)
