/*
 * Carries one like update for a media item, keyed by post and media ids.
 */
package app.like

data class LikeMediaChange(
        val postId: Long,
        val mediaId: Long,
        val isLiked: Boolean
)
