package tv.subs.android.model.dto

import n8.c_2

import tv.subs.android.model.Comment

/**
 * totalComments arrives separately and is not computed from comments.size.
 */
data class CommentListResponseData(
    @c_2(value = "comments")
    val comments: MutableList<Comment>,
    @c_2(value = "total")
    val totalComments: Long
)
