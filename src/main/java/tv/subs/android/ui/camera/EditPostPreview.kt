/*
 * Shows a small preview of captured media, either an image loaded by Glide or a video in a
 * SmallVideoView under a play button. setMedia picks the path, and for video the view's prepared,
 * started and ended listeners drive playback and the button's visibility.
 */
package tv.subs.android.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.setVisibleOrGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import tv.subs.android.R
import tv.subs.android.ui.camera.edit_description.SmallVideoView

class EditPostPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val playButton: ImageButton
    private val videoPreview: SmallVideoView
    private val imageView: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_small_media_preview, this, true)

        playButton = view.findViewById(R.id.playButton)
        videoPreview = view.findViewById(R.id.videoPreviewView)
        imageView = view.findViewById(R.id.imageView)

        // Tapping play hides the button and starts playback; the button comes back on pause or at
        // the end.
        playButton.setOnClickListener {
            playButton.setVisibleOrGone(false)
            videoPreview.play()
        }

        // Taps on a video that is not playing do nothing.
        videoPreview.setOnClickListener {
            if (videoPreview.isPlaying) {
                videoPreview.pause()
                playButton.setVisibleOrGone(true)
            }
        }
    }

    // Keeps the video's aspect ratio by shrinking the view along its shorter side
    private fun applyScale(width: Int, height: Int) {
        // For a 1920x1080 video, scaleY becomes 1080 / 1920 = 0.5625; for 1080x1920, scaleX
        // becomes 0.5625.
        if (width > height)
            videoPreview.scaleY = height.toFloat() / width.toFloat()
        else
            videoPreview.scaleX = width.toFloat() / height.toFloat()
    }

    private fun setupImageView(itemUri: String) {
        imageView.setVisibleOrGone(true)
        // Both caches are skipped, so a URI reused for a new capture loads the current file rather
        // than a cached copy.
        Glide.with(this)
            .load(itemUri)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageView)
    }

    private fun setupVideoView(itemUri: String) {
        videoPreview.setVisibleOrGone(true)
        playButton.setVisibleOrGone(true)
        videoPreview.setup(itemUri)
        // Playback is started here only to show a first frame; the started listener pauses it
        // straight away.
        videoPreview.setOnVideoPrepared {
            videoPreview.play()
            applyScale(videoPreview.videoWidth, videoPreview.videoHeight)
        }
        // The listener removes itself, so only the first start is paused and later taps on play
        // keep playing.
        videoPreview.setOnVideoStarted {
            videoPreview.setOnVideoStarted(null)
            videoPreview.pause()
        }
        // Rewinds to the start so the next tap on play replays from the beginning.
        videoPreview.setOnVideoEnded {
            videoPreview.seek(0)
            playButton.setVisibleOrGone(true)
        }
    }

    fun setMedia(itemUri: String, isVideo: Boolean) {
        if (isVideo)
            setupVideoView(itemUri)
        else
            setupImageView(itemUri)
    }
}
