/*
 * Wraps the list of comments that Gson reads from the JSON "comments" key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Comment

data class RepliesListResponseData(

    @SerializedName("comments")

    val comments: List<Comment>
)
