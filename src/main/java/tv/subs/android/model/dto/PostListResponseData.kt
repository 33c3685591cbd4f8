/*
 * Holds a list of posts along with a last value that defaults to 0.
 */
package tv.subs.android.model.dto

import tv.subs.android.model.Post

data class PostListResponseData(
    val posts: List<Post>,
    val last: Int = 0,
)
