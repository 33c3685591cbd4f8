/*
 * Gson maps the JSON "posts" array into a list of Ids.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class PostIdsResponseData(

    @SerializedName("posts")
    val posts: List<Ids>
)
