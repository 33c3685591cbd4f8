/*
 * Sends a post edit to the REST service, then writes the returned post into the shared post
 * repository, turning any thrown exception into a failure state.
 */
package app.post.edit

import errors.ServiceError
import app.events.ViewState
import tv.subs.android.model.EditPostRequest
import tv.subs.android.service.PostRepository
import tv.subs.android.service.api.PostRestService

class PostEditRepository(
    private val postRestService: PostRestService,
    private val mainContentRepository: PostRepository
) : PostEditApi {

    override suspend fun editPost(
        postId: Long,
        title: String?,
        description: String?,
        coCreators: List<Long>?
    ): ViewState {
        val request = EditPostRequest(
            title = title,
            description = description,
            coCreators = coCreators
        )

        return try {
            val response = postRestService.editPost(postId, request)

            // Stores the server's returned post rather than the request values, so the local copy
            // matches what the server saved.
            mainContentRepository.updatePost(response.post, true)

            ViewState.Idle
        } catch (e: Exception) {
            // Catches every Exception, including one from the local update, so callers only ever
            // get Idle or Failure.
            ViewState.Failure(ServiceError(e))
        }
    }
}
