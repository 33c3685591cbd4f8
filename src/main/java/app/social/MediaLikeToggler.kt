/*
 * Contract for setting a media item's liked state, reported back as a ViewState.
 */
package app.social

import app.events.ViewState

interface MediaLikeToggler {
    suspend fun setLiked(postId: Long, mediaId: Long, isLiked: Boolean): ViewState
}
