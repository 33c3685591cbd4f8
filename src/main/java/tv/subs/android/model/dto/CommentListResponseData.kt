/*
 * Gson target holding a mutable comments list and the total field, read as a Long.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

import tv.subs.android.model.Comment

data class CommentListResponseData(
    @SerializedName(value = "comments")
    val comments: MutableList<Comment>,
    @SerializedName(value = "total")
    val totalComments: Long
)
