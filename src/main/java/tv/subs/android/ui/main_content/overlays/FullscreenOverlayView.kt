/*
 * Overlay drawn over fullscreen content: it inflates its layout, then routes user actions from the
 * header, details panel, action row and seek bar out through its nullable callback properties.
 * setData copies the current values of several of those properties into the child views, so they
 * should be assigned before it is called. A private detailsShown flag, written only by
 * setDetailsShown, decides whether the header's details button asks for details or asks to return
 * to content. The caller drives the visibility of panels, indicators and playback controls through
 * the show, hide and set methods.
 */
package tv.subs.android.ui.main_content.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.showAll
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.ui.main_content.fullscreen.FullscreenStoriesController
import tv.subs.android.ui.main_content.overlays.details.DetailsOverlayView
import tv.subs.android.ui.main_content.overlays.details.action_row.ContentActionRowView
import tv.subs.android.ui.main_content.overlays.header.HeaderOverlayView
import tv.subs.android.widget.StoriesIndicator
import tv.subs.android.widget.VideoSeekView

class FullscreenOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

  enum class Control { BACK, PLAY, FORWARD }

  var onOptionsClicked: (() -> Unit)? = null
  var onAudienceViewRequested: (() -> Unit)? = null
  var onAudienceCommentsRequested: (() -> Unit)? = null
  var onAudienceHeartsRequested: (() -> Unit)? = null

  var onAvatarClicked: ((User) -> Unit)? = null
  var onUsernameClicked: ((User) -> Unit)? = null
  var onNftClicked: ((Post) -> Unit)? = null

  /**
   * Read by dispatchDetailsButton to pick which callback fires; nothing but setDetailsShown
   * changes it.
   */
  private var detailsShown: Boolean = false
  var listener: FullscreenStoriesController.Listener? = null
  var onDetailsRequested: (() -> Unit)? = null
  var onShowContentRequested: (() -> Unit)? = null
  var onPause: (() -> Unit)? = null
  var onPlay: (() -> Unit)? = null
  init {
    LayoutInflater.from(context).inflate(R.layout.fullscreen_overlay, this, true)
    // These lambdas read this view's onPlay and onPause at the moment of the event, so those
    // properties can still be assigned after construction.
    findViewById<VideoSeekView>(R.id.videoSeek).apply {
      // Forward the seek bar's playback callbacks to this view's handlers
      onPlay = {
        this@FullscreenOverlayView.onPlay?.invoke()
      }
      onPause = {
        this@FullscreenOverlayView.onPause?.invoke()
      }
    }
  }

  /**
   * The button toggles between the two requests but does not flip the flag itself; the flag
   * changes only when the caller follows up with setDetailsShown.
   */
  private fun dispatchDetailsButton() {
    if (detailsShown) {
      onShowContentRequested?.invoke()
    } else {
      onDetailsRequested?.invoke()
    }
  }

  private fun hideImageView(view: ImageView) {
    view.setVisibleOrGone(false)
  }

  /**
   * When dark is true, the header and details share one translucent color, and colorResId holds
   * the resolved color value rather than a resource id. Otherwise details get a solid light color
   * and the header gets a gradient drawable.
   */
  private fun applyOverlayTheme(dark: Boolean) {
    if (dark) {
      val colorResId = ContextCompat.getColor(context, R.color.dark_translucent)
      findViewById<FrameLayout>(R.id.headerOverlayRoot).setBackgroundColor(colorResId)
      findViewById<DetailsOverlayView>(R.id.detailsOverlay).setBackgroundColor(colorResId)
    } else {
      findViewById<DetailsOverlayView>(R.id.detailsOverlay).setBackgroundColor(
          ContextCompat.getColor(context, R.color.details_light_background))

      findViewById<FrameLayout>(R.id.headerOverlayRoot).background = ContextCompat.getDrawable(
          context,
          R.drawable.bg_story_details_gradient_light
      )
    }
  }

  fun hideOverlays() {
    goneAll(
        findViewById<HeaderOverlayView>(R.id.headerOverlay),
        findViewById<DetailsOverlayView>(R.id.detailsOverlay),
        findViewById<ContentActionRowView>(R.id.actionRow)
    )
  }

  fun hideStoriesIndicator() {
    findViewById<StoriesIndicator>(R.id.storiesIndicator)
        .setVisibleOrInvisible(false)
  }

  fun likeCurrentMedia() {
    findViewById<ContentActionRowView>(R.id.actionRow).likeCurrentMedia()
  }

  /**
   * Each call replaces the previous seek listener, and the Int is handed to func unchanged.
   */
  fun setOnSeek(func: (Int) -> Unit) {
    findViewById<VideoSeekView>(R.id.videoSeek).onSeekListener = { func(it) }
  }

  fun resetHeader() {
    findViewById<HeaderOverlayView>(R.id.headerOverlay).toggleMoreButton()
  }

  /**
   * showAll(this) makes the whole overlay visible first, so hiding details still leaves the
   * overlay showing. The theme follows the flag, so shown = true gives the dark theme.
   */
  fun setDetailsShown(shown: Boolean) {
    showAll(this)
    applyOverlayTheme(shown)
    findViewById<DetailsOverlayView>(R.id.detailsOverlay).setVisibleOrGone(shown)
    detailsShown = shown
  }

  fun showHeaderAndActionRow() {
    showAll(
        findViewById<HeaderOverlayView>(R.id.headerOverlay),
        findViewById<ContentActionRowView>(R.id.actionRow)
    )
  }

  /**
   * With autoHide, a hide is posted for 1000 ms later whatever visible was. Earlier posts are not
   * removed, so a control shown again within that second still disappears when the first post
   * runs.
   */
  fun setControlVisible(control: Control, visible: Boolean = true, autoHide: Boolean = false) {
    val view = when (control) {
      Control.BACK -> findViewById<ImageView>(R.id.playBackwardImage)
      Control.PLAY -> findViewById<ImageView>(R.id.playImage)
      Control.FORWARD -> findViewById<ImageView>(R.id.playForwardImage)
    }
    view.setVisibleOrGone(visible)
    if (autoHide) {
      postDelayed({
        hideImageView(view)
      }, 1000L)
    }
  }

  fun setStoriesVisible(visible: Boolean) {
    findViewById<StoriesIndicator>(R.id.storiesIndicator).setVisibleOrGone(visible)
  }

  fun setVideoSeekVisible(visible: Boolean) {
    findViewById<VideoSeekView>(R.id.videoSeek).setVisibleOrGone(visible)
  }

  /**
   * Both values go to the same seek view, current first and then duration.
   */
  fun setSeekProgress(current: Int, duration: Int) {
    findViewById<VideoSeekView>(R.id.videoSeek).current = current
    findViewById<VideoSeekView>(R.id.videoSeek).duration = duration
  }

  /**
   * Keeps the header and the action row on the same media index.
   */
  fun setCurrentMediaPosition(position: Int) {
    findViewById<ContentActionRowView>(R.id.actionRow).setMediaPosition(position)
    findViewById<HeaderOverlayView>(R.id.headerOverlay).setMediaPosition(position)
  }

  /**
   * onAvatarClicked, onUsernameClicked, onOptionsClicked, listener and onNftClicked are copied as
   * they are now, so reassigning them later needs another setData call. The audience and details
   * callbacks are wrapped in lambdas that read the property at click time.
   */
  fun setData(post: Post) {
    findViewById<HeaderOverlayView>(R.id.headerOverlay).apply {
      onDetailsButtonClicked = {
        dispatchDetailsButton()
      }
      onAudienceButtonClicked = {
        onAudienceViewRequested?.invoke()
      }
      onAvatarClicked = this@FullscreenOverlayView.onAvatarClicked
      onUsernameClicked = this@FullscreenOverlayView.onUsernameClicked
      setData(post)
    }
    // The details panel receives the same avatar callback as the header.
    findViewById<DetailsOverlayView>(R.id.detailsOverlay)
        .bindPost(post, onAvatarClicked)
    findViewById<ContentActionRowView>(R.id.actionRow).apply {
      onCommentsClicked = {
        onAudienceCommentsRequested?.invoke()
      }
      onHeartsClicked = {
        onAudienceHeartsRequested?.invoke()
      }
      onOptionsClicked = this@FullscreenOverlayView.onOptionsClicked
      listener = this@FullscreenOverlayView.listener
      onNftClicked = this@FullscreenOverlayView.onNftClicked
      setData(post)
    }
  }

  companion object

}
