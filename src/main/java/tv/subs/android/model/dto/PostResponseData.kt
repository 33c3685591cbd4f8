/*
 * Gson reads a single post from the "post" key and a users list from the "users" key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Post
import tv.subs.android.model.User

data class PostResponseData(

    @SerializedName("post")
    val post: Post,

    @SerializedName("users")
    val users: List<User>
)
