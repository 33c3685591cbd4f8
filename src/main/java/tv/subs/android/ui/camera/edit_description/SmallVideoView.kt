/*
 * Plays one video on a TextureView through a MediaPlayer and reports playback events to optional
 * callbacks. setup stores the source and registers the view as its own surface listener. When the
 * surface becomes available, a player is built on it and prepared asynchronously, and the prepared
 * callback fires after the video size is read. play starts the player and a poller that reports
 * position and duration every 100 ms while the view is shown and playing. stop and detaching
 * release the player and null the reference, so player calls do nothing until a new surface
 * creates another player.
 */
package tv.subs.android.ui.camera.edit_description

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import app.ui.Logger as LogUtils

class SmallVideoView(
	context: Context,
	attrs: AttributeSet?
) :
	TextureView(context, attrs), TextureView.SurfaceTextureListener
{
	// Stays 0 until preparation completes; notifyPrepared fills this and videoHeight from the
	// player.
	var videoWidth = 0

	var videoHeight = 0

	private var endedCallback: (() -> Unit)? = null

	fun getOnVideoEnded(): (() -> Unit)? = endedCallback

	fun setOnVideoEnded(endedCallback: (() -> Unit)?) {
		this.endedCallback = endedCallback
	}

	private var pausedCallback: (() -> Unit)? = null

	fun getOnVideoPaused(): (() -> Unit)? = pausedCallback

	fun setOnVideoPaused(pausedCallback: (() -> Unit)?) {
		this.pausedCallback = pausedCallback
	}

	private var preparedCallback: (() -> Unit)? = null

	fun getOnVideoPrepared(): (() -> Unit)? = preparedCallback

	fun setOnVideoPrepared(preparedCallback: (() -> Unit)?) {
		this.preparedCallback = preparedCallback
	}

	// Receives current position first, then duration, both in milliseconds as MediaPlayer reports
	// them.
	private var progressCallback: ((Int, Int) -> Unit)? = null

	fun getOnVideoProgress(): ((Int, Int) -> Unit)? = progressCallback

	fun setOnVideoProgress(progressCallback: ((Int, Int) -> Unit)?) {
		this.progressCallback = progressCallback
	}

	private var startedCallback: (() -> Unit)? = null

	fun getOnVideoStarted(): (() -> Unit)? = startedCallback

	fun setOnVideoStarted(startedCallback: (() -> Unit)?) {
		this.startedCallback = startedCallback
	}

	private var stoppedCallback: (() -> Unit)? = null

	fun getOnVideoStopped(): (() -> Unit)? = stoppedCallback

	fun setOnVideoStopped(stoppedCallback: (() -> Unit)?) {
		this.stoppedCallback = stoppedCallback
	}

	private var mediaPlayer: MediaPlayer? = null

	var videoUrl: String? = null
		private set

	// 0 while no player exists, either before the surface is available or after release.
	val duration:Int
		get() = mediaPlayer?.duration ?: 0

	val isPlaying:Boolean
		get() = mediaPlayer?.isPlaying ?: false

	private var looping = false

	// Stored so createMediaPlayer applies it to a player built later, and also set at once on a
	// live player.
	fun setLooping(looping:Boolean) {
		this.looping = looping
		mediaPlayer?.isLooping = looping
	}

	// Returning true marks the error as handled, so MediaPlayer does not go on to call the
	// completion listener.
	private fun onMediaError(mp:MediaPlayer, what:Int, extra:Int):Boolean {
		LogUtils.logError("MediaPlayer error + extra=$extra + what=$what")
		return true
	}

	/**
	 * Sets up the media player to be created.
	 * [videoUrl] - url or file path
	 */
	fun setup(videoUrl:String) {
		this.videoUrl = videoUrl
		this.surfaceTextureListener = this
	}

	private fun createMediaPlayer(surface:Surface):MediaPlayer {
		val mp = MediaPlayer()
		mp.setOnErrorListener { mp2:MediaPlayer, what:Int, extra:Int ->
			onMediaError(mp2 ,what ,extra)
		}
		// videoUrl is read here, so setup must have stored it before the surface becomes
		// available.
		mp.setDataSource(context, Uri.parse(videoUrl))
		mp.setSurface(surface)
		mp.isLooping = looping
		mp.setOnPreparedListener { notifyPrepared() }
		mp.setOnCompletionListener { notifyEnded() }
		return mp
	}

	private val progressTask = ProgressPoller(this)

	override fun onSurfaceTextureAvailable(surfaceTexture:SurfaceTexture?, width:Int, height:Int) {
		LogUtils.logInfo("onSurfaceTextureAvailable")
		mediaPlayer = createMediaPlayer(Surface(surfaceTexture))
		// prepareAsync returns at once; the prepared listener calls notifyPrepared when the player
		// is ready.
		mediaPlayer?.prepareAsync()
	}

	override fun onSurfaceTextureSizeChanged(surfaceTexture:SurfaceTexture?, width:Int, height:Int) {
		LogUtils.logInfo("onSurfaceTextureSizeChanged: $width:$height")
	}

	override fun onSurfaceTextureDestroyed(surfaceTexture:SurfaceTexture?):Boolean {
		LogUtils.logInfo("onSurfaceTextureDestroyed")
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true
	}

	override fun onSurfaceTextureUpdated(surfaceTexture:SurfaceTexture?) {
		LogUtils.logInfo("onSurfaceTextureUpdated")
	}

	fun pause() {
		mediaPlayer?.pause()
		pausedCallback?.invoke()
	}

	fun play() {
		mediaPlayer?.start()
		startedCallback?.invoke()
		// The poller runs on the UI thread and reschedules itself only while the video is shown
		// and playing. After a pause or the end of the video the loop stops, and the next play
		// restarts it.
		this.post(progressTask)
	}

	fun seek(pos:Int) {
		mediaPlayer?.seekTo(pos)
	}

	fun stop() {
		releasePlayer()
		stoppedCallback?.invoke()
	}

	override fun onDetachedFromWindow() {
		releasePlayer()
		super.onDetachedFromWindow()
	}

	// isPlaying is checked first so stop is only called on a running player. An
	// IllegalStateException is logged, and the finally block clears the field in every case.
	private fun releasePlayer() {
		try {
			mediaPlayer?.run {
				if (this@SmallVideoView.isPlaying) {
					stop()
				}
				reset()
				release()
			}
		} catch (ex:IllegalStateException) {
			LogUtils.logThrowableWithMessage(ex, "Error releasing media player")
		} finally {
			mediaPlayer = null
		}
	}

	private fun notifyPrepared() {
		LogUtils.logVerbose("onVideoPrepared")
		// The size is only known after preparation; it falls back to 0 if the player is gone.
		videoWidth = mediaPlayer?.videoWidth ?: 0
		videoHeight = mediaPlayer?.videoHeight ?: 0
		preparedCallback?.invoke()
	}

	private fun notifyEnded() {
		LogUtils.logInfo("onVideoEnded")
		endedCallback?.invoke()
	}

	private class ProgressPoller(private val view:SmallVideoView):Runnable {
		override fun run() {
			// polling stops once the view is hidden or playback is no longer running
			if (view.isShown && view.mediaPlayer != null && view.mediaPlayer!!.isPlaying) {
				// For example, 2.5 s into a 10 s clip, the callback receives (2500, 10000).
				view.progressCallback?.invoke(view.mediaPlayer!!.currentPosition, view.mediaPlayer!!.duration)
				view.postDelayed(this, 100)
			}
		}
	}

}
