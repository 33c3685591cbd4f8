/*
 * Shows playback position as a seek bar and a minutes:seconds caption, with a play/pause toggle.
 * Callers push duration and current, which the caption treats as milliseconds, and each setter
 * re-runs updateProgress. User drags are reported through onSeekListener, while the toggle calls
 * onPause or onPlay and swaps its icon.
 */
package tv.subs.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat.getDrawable
import tv.subs.android.R

class VideoSeekView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs),
  SeekBar.OnSeekBarChangeListener {
  var onPlay: (() -> Unit)? = null
  var onPause: (() -> Unit)? = null
  var onSeekListener: ((progress: Int) -> Unit)? = null

  private var tracking: Boolean = false
  /**
   * Starts true, so the first tap pauses and shows the play icon.
   */
  private var playing: Boolean = true

  var duration: Int = 0
    set(value) {
      field = value
      updateProgress()
    }
  var current: Int = 0
    set(value) {
      field = value
      updateProgress()
    }

  init {
    LayoutInflater.from(context)
      .inflate(R.layout.view_video_seek, this, true)
    findViewById<AppCompatSeekBar>(R.id.videoSeekBar).setOnSeekBarChangeListener(this)
    findViewById<ImageView>(R.id.pauseButton).setOnClickListener {
      if (playing) {
        onPause?.invoke()
        findViewById<ImageView>(R.id.pauseButton).setImageDrawable(
          getDrawable(context, R.drawable.icon_play_arrow)
        )
      } else {
        onPlay?.invoke()
        findViewById<ImageView>(R.id.pauseButton).setImageDrawable(
          getDrawable(context, R.drawable.icon_pause)
        )
      }
      findViewById<ImageView>(R.id.pauseButton).setColorFilter(
        Color.WHITE
      )
      playing = !playing
    }
  }

  private fun updateProgress() {
    if (!tracking) {
      // Max is set before progress so the new progress is not clamped to an older, smaller max.
      findViewById<AppCompatSeekBar>(R.id.videoSeekBar).max = duration
      findViewById<AppCompatSeekBar>(R.id.videoSeekBar).progress = current
    }
    // For current 125000 the format arguments are 2 and 5.
    findViewById<TextView>(R.id.videoSeekCaption).text = context.getString(
      R.string.minutes_seconds,
      (current / 1000) / 60,
      (current / 1000) % 60
    )
  }

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    // Progress pushed by updateProgress arrives with fromUser false, so it is not echoed back as a
    // seek.
    if (fromUser) {
      onSeekListener?.invoke(progress)
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
  }
}
