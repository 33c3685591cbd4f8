/*
 * Shows a video from a URL on a TextureView through a MediaPlayer, driven by a PlaybackState
 * machine. playInternal advances one stage per call: INIT sets up the surface, SURFACE_READY
 * creates a player and calls prepareAsync, and READY_TO_PLAY or PAUSED starts playback. The
 * surface-available and prepared callbacks each call playInternal again, so one play() from INIT
 * runs through to PLAYING. Once prepared, the video size drives a scale and a rotation matrix.
 * Completion, stop() and a detach more than 300 ms after attaching release the player and return
 * to INIT.
 */
package tv.subs.android.widget.video

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import rx.subscriptions.CompositeSubscription
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.Logger as LogUtils
import tv.subs.android.model.Media
import errors.ErrorHandler
import java.util.Date

class MediaVideoView(
    context: Context,
    attrs: AttributeSet?
) : TextureView(context, attrs), TextureView.SurfaceTextureListener, KoinComponent {
    var videoUrl: String? = null
    /**
     * The setter changes the current player if one exists, and createPlayer copies the value onto
     * every new player.
     */
    var isLooping: Boolean = true
        set(value) {
            field = value
            mediaPlayer?.isLooping = value
        }
    var volume: Float = 1f
        set(value) {
            field = value
            mediaPlayer?.setVolume(value, value)
        }
    var onVideoStarted: (() -> Unit)? = null
    var onVideoStopped: (() -> Unit)? = null
    /**
     * Receives the player's position in milliseconds, or 0 when there is no player.
     */
    var onVideoPaused: ((currentPosition: Int) -> Unit)? = null
    var onVideoEnded: (() -> Unit)? = null

    private var mediaPlayer: MediaPlayer? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var surface: Surface? = null
    private val errorHandler: ErrorHandler by inject()
    /**
     * Cleared on a detach that releases the player.
     */
    private val disposer = CompositeSubscription()
    private var state = PlaybackState.INIT
    var contentOrientation: Media.Orientation = Media.Orientation.Portrait
    var deviceOrientation: Media.Orientation = contentOrientation
    /**
     * Wall-clock milliseconds of the last attach, compared on detach.
     */
    private var lastAttachTime: Long = 0

    /**
     * Both this and currentPosition read 0 unless state is PLAYING and the player reports playing,
     * so they are 0 while paused or preparing.
     */
    val duration: Int
        get() = if (isPlayerPlaying()) mediaPlayer!!.duration else 0

    val currentPosition: Int
        get() = if (isPlayerPlaying()) mediaPlayer!!.currentPosition else 0

    fun stop() {
        resetPlayback()
    }

    fun pause() {
        pauseInternal()
    }

    /**
     * Each call moves one stage forward; in PREPARING_VIDEO or PLAYING it does nothing.
     */
    fun play() {
        playInternal()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lastAttachTime = Date().time
    }

    /**
     * A detach 200 ms after attaching keeps the player; one 500 ms after releases it and resets to
     * INIT.
     */
    override fun onDetachedFromWindow() {
        val timeSinceAttached = Date().time - lastAttachTime

        // A detach within 300 ms of attaching keeps the player
        if (timeSinceAttached > 300) {
            disposer.clear()
            resetPlayback()
        }

        super.onDetachedFromWindow()
    }

    /**
     * Called only after setupSurface registered this view as listener; moving to SURFACE_READY
     * first makes playInternal go on to prepareVideo.
     */
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture?,
        width: Int,
        height: Int
    ) {
        LogUtils.i("onSurfaceTextureAvailable: ${hashCode()}")
        setState(PlaybackState.SURFACE_READY)
        surface = Surface(surfaceTexture)
        playInternal()
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture?,
        width: Int,
        height: Int
    ) {
        LogUtils.i("onSurfaceTextureSizeChanged: ${hashCode()}")
        // No action needed on size change
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture?): Boolean {
        LogUtils.i("onSurfaceTextureDestroyed: ${hashCode()}")
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture?) {
        LogUtils.v("onSurfaceTextureUpdated: ${hashCode()}", false)
        // No action needed on texture update
    }

    /**
     * The orientations are stored even when no video size is known yet, so handlePrepared can
     * apply them later.
     */
    fun applyOrientation(
        deviceOrientation: Media.Orientation,
        contentOrientation: Media.Orientation
    ) {
        this.deviceOrientation = deviceOrientation
        this.contentOrientation = contentOrientation

        val scale = getScale()

        if (videoWidth == 0 && videoHeight == 0) {
            return
        }

        scaleX = scale.first
        scaleY = scale.second

        // Passed to postRotate as degrees.
        val rotate = deviceOrientation.toMediaOrientation().toFloat()
        val matrix = Matrix()
        // In landscape the width and height are swapped, so videoRect has the rotated shape.
        val (realWidth, realHeight) = if (deviceOrientation.isLandscape) {
            height.toFloat() to width.toFloat()
        } else {
            width.toFloat() to height.toFloat()
        }
        val videoRect = RectF(0f, 0f, realWidth, realHeight)
        val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val finalRect = RectF(viewRect)

        // Rotating viewRect gives its rotated bounds; videoRect is fitted centered into them, then
        // the whole view is mapped onto that fitted rect and rotated back. Example with a
        // 1080x1920 view, landscape and rotate 90: the bounds are (-420,420,1500,1500), the
        // 1920x1080 videoRect fits them exactly, and FILL scales x by 1920/1080 and y by 1080/1920
        // before the final rotation.
        matrix.postRotate(rotate, finalRect.centerX(), finalRect.centerY())
        matrix.mapRect(viewRect)
        matrix.setRectToRect(videoRect, viewRect, Matrix.ScaleToFit.CENTER)
        matrix.mapRect(videoRect)
        matrix.setRectToRect(finalRect, videoRect, Matrix.ScaleToFit.FILL)
        matrix.postRotate(rotate, finalRect.centerX(), finalRect.centerY())

        setTransform(matrix)
    }

    /**
     * Example: at 4000 ms the default gives -6000, so it seeks to 0 and returns 0.
     */
    fun rewind(seconds: Int = 10): Int {
        return currentPosition.minus(seconds * 1000).let {
            if (it < 0) {
                mediaPlayer?.seekTo(0)
                0
            } else {
                mediaPlayer?.seekTo(it)
                it
            }
        }
    }

    /**
     * Example: at 55000 ms with duration 60000 the target 65000 is clamped, so it seeks to 60000.
     */
    fun fastForward(seconds: Int = 10): Int {
        return currentPosition.plus(seconds * 1000).let {
            if (it >= duration) {
                mediaPlayer?.seekTo(duration)
                duration
            } else {
                mediaPlayer?.seekTo(it)
                it
            }
        }
    }

    /**
     * Passes the position in milliseconds unclamped; it does nothing without a player.
     */
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    private fun getScale(): Pair<Float, Float> {
        // The identity scale is used only while both sizes are 0, before preparation.
        return if (videoWidth == 0 && videoHeight == 0) {
            1f to 1f
        } else {
            getVideoScale()
        }
    }

    // Vertical scale derived from the video's height to width ratio
    private fun getVideoScale(): Pair<Float, Float> {
        // Example: a 1920x1080 video gives aspect 0.5625; on a portrait 1080x1920 view sy =
        // 1080*0.5625/1920, about 0.32.
        val videoAspect = videoHeight.toFloat() / videoWidth
        val sy = (if (deviceOrientation.isLandscape) (width / videoAspect) else (width * videoAspect)) / height
        if (videoAspect == 1f) {
            // Square video
            return 1f to sy
        }
        // Only portrait, non-square content on a portrait device gets 1 to 1; every other case
        // scales y by sy, and x is always 1.
        return if (contentOrientation.isLandscape) {
            // Landscape content
            1f to sy
        } else if (deviceOrientation.isLandscape) {
            // Device is landscape
            1f to sy
        } else {
            // Device is portrait. No scaling
            1f to 1f
        }
    }

    /**
     * Both null and empty count as no URL.
     */
    private fun hasVideoUrl() = !videoUrl.isNullOrEmpty()

    private fun isPlayerPlaying(): Boolean {
        // MediaPlayer.isPlaying can throw IllegalStateException in some player states, so that
        // case is treated as not playing.
        return try {
            state == PlaybackState.PLAYING && mediaPlayer?.isPlaying == true
        } catch (e: IllegalStateException) {
            LogUtils.logThrowableWithMessage(e, "Error checking media player")
            false
        }
    }

    /**
     * Prepared events go to handlePrepared and completion goes to resetPlayback.
     */
    private fun createPlayer(): MediaPlayer = MediaPlayer().apply {
        isLooping = this@MediaVideoView.isLooping
        setDataSource(videoUrl)
        setSurface(surface)
        setScreenOnWhilePlaying(true)
        setVolume(volume, volume)
        setOnPreparedListener(::onPreparedListener)
        setOnCompletionListener(::onCompletionListener)
    }

    private fun onPreparedListener(player: MediaPlayer) {
        this@MediaVideoView.handlePrepared()
    }

    /**
     * resetPlayback runs first, so onVideoStopped fires before onVideoEnded; MediaPlayer does not
     * signal completion while looping.
     */
    private fun onCompletionListener(player: MediaPlayer) {
        this@MediaVideoView.resetPlayback()
        onVideoEnded?.invoke()
    }

    private fun pauseInternal() {
        // Only a PLAYING view can pause; PAUSED is set before the callback and before the player
        // pauses.
        if (state != PlaybackState.PLAYING) return

        setState(PlaybackState.PAUSED)
        if (hasVideoUrl()) {
            // A missing player gives null here, reported as 0.
            mediaPlayer?.currentPosition.let { position ->
                onVideoPaused?.invoke(position ?: 0)
            }
            mediaPlayer?.pause()
        }
    }

    private fun playInternal() {
        LogUtils.i("playInternal: state is: $state")
        when (state) {
            PlaybackState.INIT -> {
                setupSurface()
            }

            PlaybackState.SURFACE_READY -> {
                prepareVideo()
            }

            PlaybackState.READY_TO_PLAY, PlaybackState.PAUSED -> {
                startPlayback()
            }

            else -> {
                // No action needed for other states (PREPARING_SURFACE, PREPARING_VIDEO, PLAYING)
            }
        }
    }

    /**
     * Without a URL the state stays SURFACE_READY, so a later play() tries again.
     */
    private fun prepareVideo() {
        if (!hasVideoUrl()) {
            LogUtils.i("No video URL provided.")
            return
        }

        setState(PlaybackState.PREPARING_VIDEO)
        // Any earlier player is released before a new one replaces it.
        releasePlayer()
        mediaPlayer = createPlayer()
        try {
            mediaPlayer!!.prepareAsync()
        } catch (e: IllegalStateException) {
            releasePlayer()
        }
    }

    private fun resetPlayback() {
        // The player is released only once preparation has begun; onVideoStopped fires even if the
        // state was already INIT.
        if (state != PlaybackState.INIT && state != PlaybackState.PREPARING_SURFACE && state != PlaybackState.SURFACE_READY) {
            releasePlayer()
        }
        setState(PlaybackState.INIT)
        onVideoStopped?.invoke()
    }

    private fun releasePlayer() {
        // The player is stopped only when playing; then it is reset and released, and the field is
        // cleared in finally even if these throw.
        try {
            mediaPlayer?.let {
                // Stop the media player if it is playing
                if (isPlayerPlaying()) {
                    it.stop()
                }
                it.reset()
                it.release()
            }
        } catch (e: IllegalStateException) {
            LogUtils.logThrowableWithMessage(e, "Error releasing media player")
        } finally {
            mediaPlayer = null
        }
    }

    private fun applyScale() {
        getScale().let { (scaleX, scaleY) ->
            setScaleX(scaleX)
            setScaleY(scaleY)
        }
    }

    private fun handlePrepared() {
        // The size is known only after preparation; it sets the scale and the transform before
        // playback starts.
        mediaPlayer?.let {
            videoWidth = it.videoWidth
            videoHeight = it.videoHeight
            applyScale()
            applyOrientation(deviceOrientation, contentOrientation)
        }
        setState(PlaybackState.READY_TO_PLAY)
        // Called in READY_TO_PLAY, this starts playback at once.
        playInternal()
    }

    private fun updateAlpha(value: PlaybackState) {
        // The view is shown only in PLAYING or PAUSED.
        alpha = if (value == PlaybackState.PLAYING || value == PlaybackState.PAUSED) 1f else 0f
    }

    private fun setState(value: PlaybackState) {
        state = value
        // The state changes at once, while the alpha change is posted to run later on the view's
        // UI thread.
        post { updateAlpha(value) }
    }

    private fun setupSurface() {
        // If the texture already exists it goes straight to SURFACE_READY; otherwise the state
        // stays INIT until onSurfaceTextureAvailable.
        if (isAvailable) {
            LogUtils.i("setupSurface: texture available: ${hashCode()}")
            setState(PlaybackState.SURFACE_READY)
            surface = Surface(surfaceTexture)
            playInternal()
        } else {
            LogUtils.i("setupSurface: ${hashCode()}")
            surfaceTextureListener = this
        }
    }

    /**
     * Also resumes from PAUSED, so onVideoStarted fires on each resume.
     */
    private fun startPlayback() {
        try {
            mediaPlayer?.start()
            setState(PlaybackState.PLAYING)
            onVideoStarted?.invoke()
        } catch (e: IllegalStateException) {
            // On failure the view returns to INIT before the error is reported.
            resetPlayback()
            errorHandler.handleError(e, "Error starting video: $videoUrl")
        }
    }

    companion object {}

    enum class PlaybackState {
        INIT,                 // Initial state, nothing is prepared.
        PREPARING_SURFACE,    // Waiting for the surface texture to be available.
        SURFACE_READY,        // Surface texture is ready, can prepare the video.
        PREPARING_VIDEO,      // Preparing video content.
        READY_TO_PLAY,        // Video is prepared and ready to start playback.
        PLAYING,              // Video is actively playing.
        PAUSED                // Video is paused, can resume without re-preparation.
    }
}
