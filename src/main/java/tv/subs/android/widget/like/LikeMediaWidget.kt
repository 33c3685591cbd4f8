/*
 * Shows a like toggle for one media item, driven by an injected presenter through the `LikeView`
 * callbacks. A tap asks the presenter to toggle. `renderState` maps each UI state to either the
 * icon or the progress spinner, with errors also shown in a snackbar. The presenter is attached
 * when the view enters a window and cleared when it leaves.
 */
package tv.subs.android.widget.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import errors.ErrorInfo
import kotlinx.android.synthetic.main.like_media_widget.view.*
import app.like.LikeMediaPresenter
import app.like.LikeUiState
import app.like.LikeView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.Media
import app.ui.setVisibleOrInvisible
import app.ui.showViewErrorSnackbar

class LikeMediaWidget @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet?
) : FrameLayout(context, attrs), LikeView, KoinComponent {

    /**
     * Injected lazily, so the presenter is first resolved on first use.
     */
    private val presenter: LikeMediaPresenter by inject()

    init {
        LayoutInflater.from(context).inflate(R.layout.like_media_widget, this, true)
        setOnClickListener { presenter.toggleLike() }
    }

    /**
     * Picks the filled or outline drawable, then shows the icon and hides the spinner.
     */
    private fun setLikeIcon(liked: Boolean) {
        val src = if (liked) R.drawable.ic_liked else R.drawable.ic_like
        imgLikeMedia.apply {
            setVisibleOrInvisible(true)
            setImageResource(src)
        }
        progressLikeMedia.setVisibleOrInvisible(false)
    }

    override fun renderState(state: LikeUiState) {
        when (state) {
            is LikeUiState.LikeState -> setLikeIcon(state.isLiked)
            is LikeUiState.ErrorState -> showResult(state.error)
            is LikeUiState.IdleState -> showLoading()
        }
    }

    /**
     * On error, the icon is shown again without changing its image, so it keeps the last liked or
     * unliked drawable.
     */
    private fun showResult(error: ErrorInfo) {
        showViewErrorSnackbar(error)

        imgLikeMedia.setVisibleOrInvisible(true)
        progressLikeMedia.setVisibleOrInvisible(false)
    }

    private fun showLoading() {
        imgLikeMedia.setVisibleOrInvisible(false)
        progressLikeMedia.setVisibleOrInvisible(true)
    }

    /**
     * Hands the post id and media to the presenter, which decides what state to render.
     */
    fun loadMedia(postId: Long, media: Media) {
        presenter.observeLikes(postId, media)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching to a window calls `attachView` again on the same presenter.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is cleared whenever the view leaves the window.
        presenter.clear()
    }
}
