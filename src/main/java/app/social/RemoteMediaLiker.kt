/*
 * Sets a like remotely through MediaRestService, then records it in LikeRepository. Success yields
 * ViewState.Idle, and any exception yields ViewState.Failure.
 */
package app.social

import errors.ErrorInfo
import app.events.ViewState
import app.like.LikeRepository
import tv.subs.android.service.api.MediaRestService

class RemoteMediaLiker(
    private val mediaRestService: MediaRestService,
    private val likeMediaRepository: LikeRepository
) : MediaLikeToggler {

    override suspend fun setLiked(
        postId: Long,
        mediaId: Long,
        isLiked: Boolean
    ): ViewState =
        try {
            if (isLiked) {
                mediaRestService.like(postId, mediaId)
            } else {
                mediaRestService.dislike(postId, mediaId)
            }
            // Reached only when the remote call did not throw, so a failed request leaves the
            // stored like state untouched.
            likeMediaRepository.updateLike(postId, mediaId, isLiked)
            ViewState.Idle
        } catch (ex: Exception) {
            ViewState.Failure(ErrorInfo(ex))
        }
}
