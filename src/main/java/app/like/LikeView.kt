/*
 * Receives each LikeUiState that LikeMediaPresenter sends for display.
 */
package app.like

interface LikeView {

    fun renderState(state: LikeUiState)

}
