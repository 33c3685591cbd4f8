/*
 * Holds a profile with a required user, an optional list of posts and a single optional Post read
 * from the "stories" key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Post
import tv.subs.android.model.User

data class ProfileResponseData(

    @SerializedName("posts")
    val posts: List<Post>?,

    @SerializedName("stories")
    val stories: Post?,

    @SerializedName("user")
    val user: User
)
