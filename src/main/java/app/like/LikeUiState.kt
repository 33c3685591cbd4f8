/*
 * Lists what a like view can show: idle, a like flag or an error.
 */
package app.like

import errors.ErrorInfo

sealed class LikeUiState {
    object IdleState : LikeUiState()
    data class LikeState(val isLiked: Boolean) : LikeUiState()
    data class ErrorState(val error: ErrorInfo) : LikeUiState()
}
