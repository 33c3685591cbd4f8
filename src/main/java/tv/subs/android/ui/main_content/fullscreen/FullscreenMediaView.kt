/*
 * Concrete media view that inflates the fullscreen gesture layout and loads images either from a
 * URL string through Fresco or directly from a Bitmap. A URL load gets a rotation, a solid
 * placeholder matching the media's aspect ratio within 1700 pixels and a progress ring, unless the
 * view is for the camera. Both paths report the final image size back to onImageLoaded. It also
 * exposes mute and looping switches for the video view.
 */
package tv.subs.android.ui.main_content.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import ui.progress.RingProgressDrawable
import app.ui.showAll
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import tv.subs.android.R
import tv.subs.android.model.Media.Orientation

@SuppressLint("ClickableViewAccessibility")
open class FullscreenMediaView(context: Context, attrs: AttributeSet?) : BaseMediaView(context, attrs) {

  private var pendingPosition: Int? = null

  override val layoutResource: Int
    get() = R.layout.main_gesture_fullscreen_media

  override fun loadImage(
    orientation: Orientation,
    imageSource: Any,
    placeholderColor: Int,
    placeholderWidth: Int,
    placeholderHeight: Int,
    isProgressive: Boolean
  ) {
    // Rejects any source other than Bitmap or String before any view state changes.
    when (imageSource) {
      is Bitmap, is String -> imageSource
      else -> throw IllegalArgumentException("Source must be either Bitmap or String")
    }

    showAll(imageView)

    when (imageSource) {
      is String -> {
        // Undoes the content rotation, for example clockwiseRotation 90 gives 270 and 0 gives (360
        // - 0) % 360 = 0; camera images are never rotated.
        val rotation = if (isForCamera) 0 else (360 - orientation.clockwiseRotation) % 360

        val targetHeight = 1700
        val targetWidth = 1700

        var computedWidth = targetWidth
        var computedHeight = targetHeight

        // Keeps the media aspect ratio on the longer side, for example 1080x1920 gives width 1080
        // / 1920 * 1700 = 956 and height 1700, while 1920x1080 gives 1700x956.
        if (placeholderWidth > 0 && placeholderHeight > 0) {
          if (placeholderWidth > placeholderHeight) {
            computedHeight = (placeholderHeight / placeholderWidth.toFloat() * targetHeight).toInt()
          } else {
            computedWidth = (placeholderWidth / placeholderHeight.toFloat() * targetWidth).toInt()
          }
        }

        // Camera images get no colored placeholder and no progress ring.
        if (!isForCamera) {
          val bitmap = Bitmap.createBitmap(computedWidth, computedHeight, Bitmap.Config.ARGB_8888)
          Canvas(bitmap).drawColor(placeholderColor)

          imageView.hierarchy.setPlaceholderImage(BitmapDrawable(resources, bitmap))
          imageView.hierarchy.setProgressBarImage(RingProgressDrawable(context))
        }

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageSource))
          .setProgressiveRenderingEnabled(isProgressive)
          .setRequestPriority(Priority.HIGH)
          .setRotationOptions(RotationOptions.forceRotation(rotation)).build()

        // The previous image stays visible if the load fails, and the old controller is passed to
        // the builder for reuse.
        val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
          .setRetainImageOnFailure(true)
          .setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(
              id: String?, imageInfo: ImageInfo?, animatable: Animatable?
            ) {
              super.onFinalImageSet(id, imageInfo, animatable)
              // Missing image info becomes 0x0, which onImageLoaded ignores.
              onImageLoaded(imageInfo?.width ?: 0, imageInfo?.height ?: 0)
            }
          }).setOldController(imageView.controller).build()

        imageView.controller = controller
      }

      is Bitmap -> {
        // A bitmap is already decoded, so its size is reported at once.
        imageView.setImageBitmap(imageSource)
        onImageLoaded(imageSource.width, imageSource.height)
      }
    }
  }

  override fun startVideoPlayback() {
    super.startVideoPlayback()
    if (pendingPosition != null) videoView.seekTo(pendingPosition!!)
  }

  fun setVideoMuted(mute: Boolean) {
    // Stores the flag so that a later loadVideo applies the same volume.
    shouldMuteVideo = mute
    videoView.volume = if (mute) 0F else 1F
  }

  fun setVideoLooping(loop: Boolean) {
    videoView.isLooping = loop
  }
}
