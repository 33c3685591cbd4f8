/*
 * Shared base for a view that shows one media item as either an image or a video, inside a layout
 * supplied by the subclass. bindMedia hides every child, stores the media and applies the current
 * device orientation. It then either starts loadVideo or passes the full cover source to the
 * subclass's loadImage. The image size reported through onImageLoaded is kept, so later
 * orientation changes can resize exactly instead of scaling. When the video view reports that it
 * started, a poller reposts itself every 33 ms to report position and duration until
 * shouldUpdateVideoProgress is false.
 */
package tv.subs.android.ui.main_content.fullscreen

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import app.camera.OrientationTracker
import app.ui.applyOrientationScaled
import app.ui.applyOrientationSized
import app.ui.goneAll
import app.ui.resetTransform
import app.ui.setVisibleOrGone
import app.ui.showAll
import com.facebook.drawee.view.SimpleDraweeView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.CameraType
import tv.subs.android.model.Media
import tv.subs.android.model.Media.Orientation
import tv.subs.android.model.orDefault
import tv.subs.android.widget.video.MediaVideoView

abstract class BaseMediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
  KoinComponent {

  /**
   * Lazy, so the lookup runs only after init has inflated the layout; the same holds for the other
   * child views.
   */
  protected val imageView: SimpleDraweeView by lazy {
    findViewById<SimpleDraweeView>(R.id.imageView)
  }

  private val videoContainer: RelativeLayout by lazy {
    findViewById<RelativeLayout>(R.id.videoContainer)
  }

  protected val videoView: MediaVideoView by lazy {
    findViewById<MediaVideoView>(R.id.videoView)
  }

  private val orientationTracker: OrientationTracker by inject()

  var media: Media? = null
  var videoUrl: String? = null
  var shouldMuteVideo: Boolean = true

  var isDownloaded: Boolean = false
  var isForCamera: Boolean = false

  var shouldUpdateVideoProgress: Boolean = true
  private var imageWidth: Int = 0
  private var imageHeight: Int = 0

  var onVideoProgress: ((Int, Int) -> Unit)? = null
  var onVideoEndReached: (() -> Unit)? = null
    set(value) {
      field = value
      // The callback is handed straight to the video view, so the end event goes to the caller
      // without passing through this class.
      videoView.onVideoEnded = value
    }
  var onVideoStarted: (() -> Unit)? = null

  private val progressRunnable: Runnable = ProgressPoller()

  init {
    // layoutResource is abstract and is read here during construction, so a subclass getter must
    // not depend on subclass fields that are not yet initialized.
    LayoutInflater.from(context).inflate(layoutResource, this, true)

    goneAll(
      videoView,
      videoContainer,
      findViewById<ProgressBar>(R.id.videoLoadingBar),
      imageView
    )

    // Starts progress polling and hides the loading bar before the external start callback runs.
    videoView.onVideoStarted = {
      startVideoPlayback()
      onVideoStarted?.invoke()
    }

    videoView.onVideoStopped = {
      onVideoStopped()
    }
  }

  @get:LayoutRes
  abstract val layoutResource: Int
  abstract fun loadImage(
    orientation: Orientation,
    imageSource: Any,
    placeholderColor: Int = Color.BLACK,
    placeholderWidth: Int = 0,
    placeholderHeight: Int = 0,
    isProgressive: Boolean = false
  )

  val hasVideoUrl: Boolean
    get() = videoUrl != null

  val duration: Int
    get() = videoView.duration


  open fun loadVideo(
    videoUrl: String,
    orientation: Orientation,
    cameraType: CameraType
  ) {
    this.videoUrl = videoUrl

    showAll(
      findViewById<ProgressBar>(R.id.videoLoadingBar),
      videoContainer,
      videoView
    )
    videoView.videoUrl = videoUrl
    videoView.volume = if (shouldMuteVideo) 0F else 1F
    videoView.contentOrientation = orientation
  }

  protected open fun onImageLoaded(width: Int, height: Int) {
    // A zero size means no usable image info (the Fresco path passes 0 when info is missing), so
    // isDownloaded and the stored size stay unchanged.
    if (width == 0 || height == 0) return
    isDownloaded = true

    imageWidth = width
    imageHeight = height

    // Apply orientation with an exact resize to the loaded image dimensions
    media?.let {
      imageView.applyOrientationSized(
        orientationTracker.orientation, it.orientation.orDefault(), width, height
      )
    }
  }

  open fun bindMedia(media: Media, isStory: Boolean) {
    goneAll(
      videoView, videoContainer, findViewById<ProgressBar>(R.id.videoLoadingBar), imageView
    )
    this.media = media

    updateOrientation(orientationTracker.orientation)

    if (media.type.isVideo) {
      // Set before loadVideo, because loadVideo reads shouldMuteVideo to choose the volume.
      shouldMuteVideo = media.isMuted
      loadVideo(
        videoUrl = media.videoUrl,
        orientation = media.orientation.orDefault(),
        cameraType = media.cameraType.orDefault()
      )
    } else {
      // Clearing the URL makes hasVideoUrl false, so pause, play and release do nothing, and a
      // stop event keeps the loading bar hidden.
      videoUrl = null
      loadImage(
        orientation = media.orientation.orDefault(),
        imageSource = media.fullCoverWithFallback,
        placeholderColor = media.color,
        placeholderWidth = media.width,
        placeholderHeight = media.height,
        isProgressive = media.isProgressiveFullCover
      )
    }
  }

  protected fun setStory(story: Boolean) {
  }

  open fun startVideoPlayback() {
    // Progress polling starts here; progressRunnable reposts itself until
    // shouldUpdateVideoProgress is false.
    post(progressRunnable)
    goneAll(findViewById<ProgressBar>(R.id.videoLoadingBar))
    isDownloaded = true
  }

  open fun onVideoStopped() {
    post {
      // Posted to the view's queue; the loading bar reappears only while a video URL is set.
      findViewById<ProgressBar>(R.id.videoLoadingBar).setVisibleOrGone(hasVideoUrl)
    }
  }

  fun pauseVideo() {
    if (hasVideoUrl) videoView.pause()
  }

  open fun recycleImages() {
    imageView.resetTransform()
    videoView.resetTransform()
  }

  /**
   * Returns the video view's result; the default direction is rewind.
   */
  fun rewind(forward: Boolean = false): Int {
    if (forward) return videoView.fastForward()
    else return videoView.rewind()
  }

  fun applyOrientation(deviceOrientation: Orientation, contentOrientation: Orientation) {
    // Both values are non-zero only after onImageLoaded has received a real size.
    if (imageWidth != 0 && imageHeight != 0) {
      // Image dimensions available, use an exact resize
      imageView.applyOrientationSized(
        deviceOrientation, contentOrientation, imageWidth, imageHeight,
        withAnimation = true
      )
    } else {
      // Dimensions not known yet, use scaling instead
      imageView.applyOrientationScaled(deviceOrientation, contentOrientation)
    }
  }

  open fun updateOrientation(deviceOrientation: Orientation) {
    // With no media bound, orientation changes are ignored.
    media?.let {
      applyContentOrientation(
        deviceOrientation = deviceOrientation,
        contentOrientation = it.orientation.orDefault()
      )
      applyOrientation(deviceOrientation, it.orientation.orDefault())
    }
  }

  fun applyContentOrientation(deviceOrientation: Orientation, contentOrientation: Orientation) {
    videoView.applyOrientation(deviceOrientation, contentOrientation)
  }

  fun playVideo() {
    if (hasVideoUrl) videoView.play()
  }

  fun releaseVideo() {
    if (hasVideoUrl) videoView.stop()
  }

  fun setVideoPosition(position: Int) {
    videoView.seekTo(position)
  }

  private inner class ProgressPoller : Runnable {

    /**
     * 33 ms gives about 30 progress updates per second.
     */
    private val intervalMs = 33L

    override fun run() {
      // Returning without reposting ends the loop, and setting the flag back to true does not
      // restart it until the next startVideoPlayback.
      if (!shouldUpdateVideoProgress) return
      onVideoProgress?.invoke(videoView.currentPosition, videoView.duration)
      postDelayed(this, intervalMs)
    }
  }
}
