/*
 * Plays a chat voice attachment from a url and shows its progress on a seek bar that ignores
 * touches. bindAttachment tints the controls and calls loadAudio, which prepares a MediaPlayer in
 * the background. When it is ready, onPrepared shows the player layout and the duration and wires
 * the play and pause buttons. Pressing play notifies startsPlaying, posts PlaybackTicker and
 * starts the player; the ticker re-posts itself and passes position and duration to
 * progressListener. Detaching from the window stops the ticker and releases the player.
 */
package tv.subs.android.ui.messages.chat.details.message_views

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import errors.ErrorHandler
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment
import app.ui.Logger as LogUtils
import app.ui.formatMillisAsTime
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll

class ChatVoiceView : FrameLayout, KoinComponent {

    /**
     * Created by loadAudio, which first releases any earlier player, and released on detach;
     * PlaybackTicker reads this field directly.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Invoked with this view on every play press, before the player starts.
     */
    var startsPlaying: ((ChatVoiceView) -> Unit)? = null
    private val errorHandler: ErrorHandler by inject()

    private val progressTicker = PlaybackTicker(this)

    /**
     * Receives position and total duration in milliseconds; it is assigned once in initViews,
     * after the seek bar exists.
     */
    private var progressListener: ((Int, Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.voice_view, this)
        val seekBar = findViewById<SeekBar>(R.id.seekBar)

        // Turns the position into a percentage on a 0..100 scale, so 1500 ms of 6000 ms gives 25.
        progressListener = { pos, total ->
            val progress = (pos.toFloat() / total.toFloat() * 100).toInt()
            seekBar.progress = progress
        }

        seekBar.setOnTouchListener { view, event -> consumeTouch(view, event) }
    }

    // The seek bar only displays progress, so all touches are swallowed
    private fun consumeTouch(view: View?, event: MotionEvent?) = true

    private fun loadAudio(url: String) {
        mediaPlayer?.release()
        // prepareAsync returns at once, so the listeners set after it are still in place when
        // preparation finishes.
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setDataSource(url)
            prepareAsync()

            setOnCompletionListener(::onPlaybackCompleted)

            // The receiver `this` is the same player that was prepared, so onPrepared reads its
            // duration.
            setOnPreparedListener { preparedMp -> onPrepared(this, preparedMp) }

            setOnErrorListener { mp, _, _ -> onPlaybackError(url, mp) }
        }
    }

    private fun onPlaybackCompleted(player: MediaPlayer) {
        showPlayButton()
    }

    private fun onPrepared(player: MediaPlayer, preparedMp: MediaPlayer?) {
        findViewById<ProgressBar>(R.id.loadingView).setVisibleOrGone(false)
        findViewById<LinearLayout>(R.id.playerLayout).setVisibleOrGone(true)
        // The duration can only be read once preparation has finished, which is why it is filled
        // in here rather than at bind time.
        findViewById<TextView>(R.id.duration).text = player.duration.formatMillisAsTime()
        findViewById<ImageView>(R.id.play).setOnClickListener(::onPlayClicked)
        findViewById<ImageView>(R.id.pause).setOnClickListener(::onPauseClicked)
    }

    private fun onPlayClicked(v: View) {
        startsPlaying?.invoke(this)
        // The ticker is posted on the view's handler and keeps running until onDetachedFromWindow
        // removes it.
        post(progressTicker)
        mediaPlayer?.start()
        goneAll(findViewById<ImageView>(R.id.play))
        showAll(findViewById<ImageView>(R.id.pause))
    }

    private fun onPauseClicked(v: View) {
        mediaPlayer?.pause()
        showPlayButton()
    }

    // Any playback error restarts loading of the same url
    private fun onPlaybackError(
        url: String,
        mp: MediaPlayer?,
    ): Boolean {
        // Returning true marks the error as handled. The listener replaces the failed player with
        // a new one for the same url.
        loadAudio(url)
        return true
    }

    private fun showPlayButton() {
        goneAll(findViewById<ImageView>(R.id.pause))
        showAll(findViewById<ImageView>(R.id.play))
    }

    override fun onDetachedFromWindow() {
        // The ticker is removed before the player is released, so later ticks do not read the
        // released player.
        handler.removeCallbacks(progressTicker)
        mediaPlayer?.release()
        showPlayButton()
        goneAll(findViewById<LinearLayout>(R.id.playerLayout))
        super.onDetachedFromWindow()
    }

    fun pausePlayback() {
        // Does nothing when no player exists yet. Any exception from isPlaying or pause goes to
        // errorHandler and the log instead of propagating.
        val player = mediaPlayer ?: return
        runCatching {
            if (player.isPlaying) {
                player.pause()
                showPlayButton()
            }
        }.onFailure {
            errorHandler.handleError(it)
            LogUtils.logError(it, "Error pausing voice")
        }
    }

    fun bindAttachment(
        chatAttachment: ChatAttachment,
        myMessage: Boolean,
    ) {
        // White controls on the sender's own messages and black on other people's messages.
        val tintColor = if (myMessage) Color.WHITE else Color.BLACK
        findViewById<ImageView>(R.id.play).setColorFilter(tintColor)
        findViewById<ImageView>(R.id.pause).setColorFilter(tintColor)
        findViewById<SeekBar>(R.id.seekBar).progressDrawable.setTint(tintColor)
        findViewById<SeekBar>(R.id.seekBar).thumb.setTint(tintColor)
        // With a null url no player is created, so the play and pause buttons never get click
        // listeners.
        chatAttachment.url?.let { loadAudio(it) }
    }

    // Reports the playback position to the progress listener while playing
    internal class PlaybackTicker(
        private val voiceView: ChatVoiceView,
    ) : Runnable {
        /**
         * Integer division gives 33 ms, about 30 updates per second.
         */
        private val intervalMillis = 1_000L / 30L

        override fun run() {
            val mp = voiceView.mediaPlayer
            if (mp != null) {
                if (mp.isPlaying) {
                    voiceView.progressListener?.invoke(mp.currentPosition, mp.duration)
                }
            }
            voiceView.postDelayed(this, intervalMillis)
        }
    }
}
