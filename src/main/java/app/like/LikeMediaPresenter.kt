/*
 * Holds the like state for one media item in a post and pushes it to a LikeView. observeLikes must
 * run first: it stores the post id and media that toggleLike needs, and toggleLike throws without
 * them. Live flags from LikeSource and successful MediaLikeToggler results both update the stored
 * media and go through setState, which keeps the state and renders it. attachView renders the last
 * kept state at once, so a view attached later catches up.
 */
package app.like

import app.events.ViewState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.social.LikeSource
import app.social.MediaLikeToggler
import tv.subs.android.model.Media
import app.viewmodel.BaseViewModel

class LikeMediaPresenter constructor(
        private val toggleLikeUseCase: MediaLikeToggler,
        private val observeUserMediaLikesUseCase: LikeSource
) : BaseViewModel<LikeView>() {
    private var state: LikeUiState = LikeUiState.IdleState
    private var media: Media? = null
    private var postId: Long? = null
    private var likesJob: Job? = null

    fun attachView(view: LikeView) {
        super.setValue(view)
        view.renderState(state)
    }

    private fun setState(newState: LikeUiState) {
        state = newState
        // Renders to the current value only if it is non-null, while the state is always kept.
        value?.renderState(state)
    }

    fun observeLikes(postId: Long, media: Media) {
        this.postId = postId
        this.media = media
        // Cancels the earlier subscription so that only the latest post and media pair can change
        // the state.
        likesJob?.cancel()
        // Shows the media's known flag at once, before the source emits anything.
        setState(LikeUiState.LikeState(media.isLiked))
        likesJob = scope.launch {
            observeUserMediaLikesUseCase.observeLikes(postId, media.id)
                    .map { it.isLiked }
                    .collect {
                        this@LikeMediaPresenter.media = media.copy(isLiked = it)
                        setState(LikeUiState.LikeState(it))
                    }
        }
    }

    fun toggleLike() {
        val media = this.media ?: throw IllegalStateException("LikeMediaPresenter wasn't initialised! Media is null!")
        val postId = this.postId ?: throw IllegalStateException("LikeMediaPresenter wasn't initialised! PostId is null!")
        // IdleState is rendered but not stored, so a later attachView still shows the last stored
        // state.
        value?.renderState(LikeUiState.IdleState)
        scope.launch {
            // Flips the flag of the media read when toggleLike was called. For example, liked
            // media leads to a request for false.
            val newLikeValue = !media.isLiked
            val newState = when (val result = toggleLikeUseCase.setLiked(postId, media.id, newLikeValue)) {
                is ViewState.Failure -> LikeUiState.ErrorState(result.error)
                else -> {
                    // Only a non-Failure result updates the media, so the next toggle flips the
                    // confirmed value.
                    this@LikeMediaPresenter.media = media.copy(isLiked = newLikeValue)
                    LikeUiState.LikeState(newLikeValue)
                }
            }
            setState(newState)
        }
    }
}
