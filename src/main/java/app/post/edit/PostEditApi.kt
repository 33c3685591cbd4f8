/*
 * Edits a post's title, description and co-creators, returning the outcome as a view state.
 */
package app.post.edit

import app.events.ViewState

interface PostEditApi {
    suspend fun editPost(
        postId: Long,
        title: String?,
        description: String?,
        coCreators: List<Long>?
    ): ViewState
}
