/*
 * Drives fullscreen playback of one post's media. A story gets one indicator segment per media
 * item, while a single post gets one segment, or a seek bar when its media is a video. setPost
 * stores the post and wires the media view's callbacks, and resume starts playback and reports
 * watch start and end through the listener. Images advance on a 50 ms RxJava interval that only
 * counts while not paused and fires at 5000 ms; videos advance when the view reports their end.
 * The current index is read from listener.currentMediaIndex and never stored here, while the
 * shared paused flag gates the timer, progress callbacks and gestures.
 */
package tv.subs.android.ui.main_content.fullscreen

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.GesturesListener
import tv.subs.android.ui.main_content.GesturesListener.LoadPhase
import tv.subs.android.ui.main_content.overlays.FullscreenOverlayView
import tv.subs.android.widget.ScrollTrackingRecyclerView
import tv.subs.android.widget.StoriesIndicator
import app.ui.Logger as LogUtils
import app.ui.computationToMainTask

/**
 * Every use of the media view goes through listener.fullscreenMediaView and tolerates null, so a
 * missing view silently skips that step.
 */
class FullscreenStoriesController(
    private val overlayView: FullscreenOverlayView,
    private val listener: Listener,
    private val autoAdvance: Boolean,
) {

    /**
     * Null until setPost is called; resume and isCurrentMediaVideo do nothing while it is null.
     */
    private var post: Post? = null
    /**
     * True means playback is held: timer ticks are dropped and video progress is not shown on the
     * seek bar.
     */
    private var paused = false
    /**
     * Together with watchedMediaId, this describes the open watch; both are set or both null, and
     * stopWatching reports and clears them.
     */
    private var watchedPostId: Long? = null
    private var watchedMediaId: Long? = null

    private val storiesIndicator: StoriesIndicator =
        overlayView.findViewById(R.id.storiesIndicator)

    /**
     * Grows by 50 per unpaused tick, so the 5000 ms threshold is reached after 100 ticks.
     */
    private var elapsedTime: Long = 0
    /**
     * Holds the single running timer subscription; resetTimer and resetState dispose it so that
     * two timers never run at once.
     */
    private var disposable: Disposable? = null

    init {
        // Starting paused makes the first setupPost only preview a video (muted, looping) instead
        // of starting full playback before resume.
        paused = true
        overlayView.onOptionsClicked = { listener.onOptionsClicked() }
    }

    // ==================== Public API ====================

    fun setPost(post: Post?) {
        // A null post is stored but leaves the current view, timer and watch untouched.
        this.post = post
        post?.let { showPost(it) }
    }

    fun resume() {
        post?.let { startPlayback(it) }
    }

    fun stop() {
        stopWatching()
        // Ends the watch, stops progress updates, then cancels the timer and releases the video
        // through resetTimer.
        listener.fullscreenMediaView?.shouldUpdateVideoProgress = false
        resetTimer()
    }

    /**
     * Reports the end of the current watch, if any.
     */
    fun onStop() {
        stopWatching()
    }

    fun onPlayerStateChanged(playerState: LoadPhase) {
        val view = listener.fullscreenMediaView
        val hasVideo = view?.hasVideoUrl == true
        when (playerState) {
            LoadPhase.STARTED -> if (hasVideo) {
                view?.pauseVideo()
            }
            else -> if (hasVideo) {
                view?.playVideo()
            }
        }
        // Paused is set even when there is no video, so a STARTED phase also freezes the image
        // timer.
        paused = playerState == LoadPhase.STARTED
    }

    fun onTap(alignment: GesturesListener.Alignment, isSingle: Boolean) {
        // Single taps navigate or toggle pause; other taps go to handleSwipe, which rewinds, skips
        // ahead or likes.
        if (isSingle) {
            handleTap(alignment)
        } else {
            handleSwipe(alignment)
        }
    }

    fun onHide() {
        overlayView.setStoriesVisible(false)
        overlayView.setVideoSeekVisible(false)
        // Resets state without reporting a watch end or releasing the video, unlike stop.
        resetState()
    }

    fun onPausedByUser() {
        paused = true
        listener.fullscreenMediaView?.pauseVideo()
        overlayView.setControlVisible(FullscreenOverlayView.Control.PLAY, true)
    }

    // ==================== Internal logic ====================

    private fun resetTimer() {
        disposable?.dispose()
        disposable = null
        elapsedTime = 0
        listener.fullscreenMediaView?.releaseVideo()
    }

    private fun setupPost(post: Post) {
        LogUtils.logInfo("Setup")
        resetTimer()
        if (post.isStory) {
            setupStory(post)
        } else {
            setupSingleMedia()
        }
        val isVideo = isCurrentMediaVideo()
        // While paused only a video is started, muted and looping per the setup above; otherwise
        // full playback begins.
        if (paused) {
            if (isVideo) {
                listener.fullscreenMediaView?.playVideo()
            }
        } else {
            startPlayback(post)
        }
    }

    private fun setupSingleMedia() {
        val view = listener.fullscreenMediaView
        // Loops while paused or when auto-advance is off, and stays muted while paused, giving a
        // silent looping preview.
        view?.setVideoLooping(paused || !autoAdvance)
        view?.setVideoMuted(paused)
        view?.onVideoProgress = { progress, max ->
            if (!paused) {
                overlayView.setSeekProgress(progress, max)
            }
        }
        // finishImagePost returns early without auto-advance, so a non-advancing video ends
        // without moving on.
        view?.onVideoEndReached = {
            finishImagePost()
        }
        overlayView.setOnSeek(func = VideoPositionSetter(view))
        overlayView.onPause = { setVideoPlaying(playing = false) }
        overlayView.onPlay = { setVideoPlaying(playing = true) }
        storiesIndicator.removeAllViews()
        // A single post always shows one 5000 ms segment, whatever its media.
        storiesIndicator.addSegment(5000)
    }

    private fun setupStory(post: Post) {
        storiesIndicator.removeAllViews()
        post.media.forEach { media ->
            if (media.duration > 0) {
                // Durations are in seconds: 12 becomes a 12000 ms segment; zero or negative falls
                // back to 5000 ms.
                val durationInMillis = media.duration * 1000L
                storiesIndicator.addSegment(durationInMillis)
            } else {
                storiesIndicator.addSegment(5000)
            }
        }
        val view = listener.fullscreenMediaView
        view?.setVideoMuted(paused)
        view?.setVideoLooping(paused || !autoAdvance)
        view?.onVideoStarted = {
            val pos = listener.currentMediaIndex
            LogUtils.logInfo("Starting playing video story at position: $pos")
        }
        view?.onVideoProgress = { progress, max ->
            val currentPos = listener.currentMediaIndex
            if (isCurrentMediaVideo()) {
                // With auto-advance the segment follows video progress; without it the segment is
                // shown complete at once.
                if (autoAdvance) {
                    storiesIndicator.setSegmentProgress(currentPos, progress, max)
                } else {
                    // set video as completed
                    storiesIndicator.markSegmentComplete(currentPos)
                }
            }
        }
        view?.onVideoEndReached = { finishVideoStory(isVideo = true) }
    }

    private fun startTimer(position: Int, callback: () -> Unit) {
        resetTimer()
        // The interval runs through computationToMainTask, and the filter drops ticks while
        // paused, so elapsedTime freezes during a pause.
        val timer = Observable.interval(50, TimeUnit.MILLISECONDS)
        disposable = timer.computationToMainTask()
            .filter { !paused }
            .share()
            .subscribe(
                {
                    elapsedTime += 50
                    if (autoAdvance) {
                        // The segment animation call is repeated on every tick, not only the
                        // first.
                        storiesIndicator.startSegmentAnimation(position)
                    } else {
                        // set the current segment as complete
                        storiesIndicator.markSegmentComplete(position)
                    }

                    // The threshold is fixed at 5000 ms, independent of the duration given to the
                    // indicator segment.
                    if (elapsedTime >= 5000) {
                        callback()
                    }
                },
                { err -> LogUtils.logThrowable(err) },
            )
    }

    private fun startPlayback(post: Post) {
        LogUtils.logInfo("Start internal")
        paused = false
        var mediaPosition = listener.currentMediaIndex
        // Clamps an index past the end: with 3 media and index 5 it becomes 2; with no media and
        // index 0 it stays 0.
        if (mediaPosition >= post.media.size && mediaPosition > 0) {
            mediaPosition = post.media.size - 1
        }
        val isVideo = isCurrentMediaVideo()
        overlayView.setControlVisible(FullscreenOverlayView.Control.PLAY, false)
        overlayView.setCurrentMediaPosition(mediaPosition)
        // Only a non-story video shows the seek bar; images and stories show the segment
        // indicator.
        if (!post.isStory && isVideo) {
            overlayView.setStoriesVisible(false)
            overlayView.setVideoSeekVisible(true)
        } else {
            overlayView.setStoriesVisible(true)
            overlayView.setVideoSeekVisible(false)
        }
        if (!autoAdvance) {
            if (post.isStory) {
                overlayView.setStoriesVisible(true)
            } else {
                val firstMediaIsVideo = post.getFirstMedia()?.type?.isVideo == true
                if (firstMediaIsVideo) {
                    overlayView.setStoriesVisible(false)
                } else {
                    overlayView.hideStoriesIndicator()
                }
            }
        }
        val view = listener.fullscreenMediaView
        // Once playing, sound is on and looping depends only on auto-advance.
        view?.setVideoMuted(false)
        view?.setVideoLooping(!autoAdvance)
        // The watch is reported before playback starts.
        startWatching(post, mediaPosition)

        // start playing the video or image
        if (isVideo) {
            view?.playVideo()
        } else {
            if (post.isStory) {
                playImageStory(mediaPosition)
            } else {
                playImagePost()
            }
        }
    }

    private fun playImagePost() {
        LogUtils.logInfo("Starting playing image post")
        // Segment 0 is reset first so the 5000 ms animation restarts from empty.
        storiesIndicator.resetSegment(0)
        startTimer(0) {
            finishImagePost()
        }
    }

    private fun playImageStory(position: Int) {
        LogUtils.logInfo("Starting playing image story at position: $position")
        // Queued on the indicator's message queue so segments are updated after pending layout
        // work has run.
        storiesIndicator.post {
            updateIndicators()
        }
        startTimer(position) {
            finishVideoStory(isVideo = false)
        }
    }

    private fun setVideoPlaying(playing: Boolean) {
        val view = listener.fullscreenMediaView ?: return
        // Pause and play controls do nothing for media without a video URL.
        if (!view.hasVideoUrl) {
            return
        }
        if (playing) {
            view.playVideo()
            view.shouldUpdateVideoProgress = true
        } else {
            view.pauseVideo()
            view.shouldUpdateVideoProgress = false
        }
    }

    private fun stopWatching() {
        val postId = watchedPostId
        val mediaId = watchedMediaId
        // Reports only when both ids are set, so repeated calls send one onWatchEnded.
        if (postId != null && mediaId != null) {
            listener.onWatchEnded(postId, mediaId)
            watchedPostId = null
            watchedMediaId = null
        }
    }

    private fun startWatching(post: Post?, mediaPosition: Int) {
        if (post == null) {
            return
        }
        if (post.media.isEmpty()) {
            return
        }
        // An index of -1 is treated as the first media; an index past the end records no watch.
        val position = if (mediaPosition == -1) {
            0
        } else {
            mediaPosition
        }
        if (position < post.media.size) {
            val isSameAsBefore = (watchedPostId != null && watchedPostId == post.id) &&
                (watchedMediaId != null && watchedMediaId == post.media[position].id)
            // Repeating the same post and media sends no second onWatchStarted.
            if (isSameAsBefore) {
                return
            }
            // Any previous watch is closed before the new one opens.
            stopWatching()
            watchedPostId = post.id
            watchedMediaId = post.media[position].id
            LogUtils.logInfo("Started watching: $watchedPostId:$watchedMediaId")
            if (watchedPostId != null && watchedMediaId != null) {
                listener.onWatchStarted(watchedPostId!!, watchedMediaId!!)
            }
        }
    }

    private fun handleSwipe(alignment: GesturesListener.Alignment) {
        val isVideo = isCurrentMediaVideo()
        val view = listener.fullscreenMediaView ?: return
        when (alignment) {
            // Left and right only act on a video that is playing.
            GesturesListener.Alignment.LEFT -> if (isVideo && !paused) {
                overlayView.setControlVisible(FullscreenOverlayView.Control.BACK, autoHide = true)
                view.rewind()
            }
            GesturesListener.Alignment.CENTER,
            GesturesListener.Alignment.MIDDLE -> overlayView.likeCurrentMedia()
            GesturesListener.Alignment.RIGHT ->
                if (isVideo && !paused) {
                    overlayView.setControlVisible(FullscreenOverlayView.Control.FORWARD, autoHide = true)
                    // rewind(true) returns the new position; when it lands on the duration the
                    // video has been skipped to its end, so playback moves to the next item.
                    val newPos = view.rewind(true)
                    if (newPos == view.duration) {
                        listener.seek(ScrollTrackingRecyclerView.ScrollDirection.FORWARD)
                    }
                }
        }
    }

    private fun handleTap(alignment: GesturesListener.Alignment) {
        LogUtils.logInfo("Handle single tap: $alignment")
        // Callers treat seek's Boolean as whether the position moved; MIDDLE and CENTER always
        // yield false.
        val changedPost = when (alignment) {
            GesturesListener.Alignment.LEFT -> listener.seek(
                ScrollTrackingRecyclerView.ScrollDirection.BACKWARD,
            )
            GesturesListener.Alignment.MIDDLE -> {
                if (paused) {
                    paused = false
                    listener.fullscreenMediaView?.playVideo()
                } else {
                    paused = true
                    listener.fullscreenMediaView?.pauseVideo()
                }
                // The play control is shown exactly while paused.
                overlayView.setControlVisible(FullscreenOverlayView.Control.PLAY, paused)
                false
            }
            GesturesListener.Alignment.CENTER -> false
            GesturesListener.Alignment.RIGHT -> listener.seek(
                ScrollTrackingRecyclerView.ScrollDirection.FORWARD,
            )
        }

        if (!changedPost) {
            return
        }
        // After a move the old timer is dropped, then indicators, position, watch and playback are
        // rebuilt for the new index.
        resetTimer()
        if (post?.isStory == true) {
            updateIndicators()
        }
        val position = listener.currentMediaIndex
        overlayView.setCurrentMediaPosition(position)
        startWatching(post, position)
        if (isCurrentMediaVideo()) {
            listener.fullscreenMediaView?.playVideo()
        } else {
            if (post?.isStory == true) {
                playImageStory(position)
            } else {
                playImagePost()
            }
        }
    }

    /**
     * Segments before the current index are marked complete and the rest reset: at index 2 of 4,
     * segments 0 and 1 complete, 2 and 3 empty.
     */
    private fun updateIndicators() {
        val currentPosition = listener.currentMediaIndex
        val indicatorsCount = storiesIndicator.childCount
        if (indicatorsCount > 0) {
            for (i in 0 until indicatorsCount) {
                if (i < currentPosition) {
                    storiesIndicator.markSegmentComplete(i)
                } else {
                    storiesIndicator.resetSegment(i)
                }
            }
        }
    }

    private fun isCurrentMediaVideo(): Boolean {
        val post = post ?: return false
        val mediaPosition = listener.currentMediaIndex
        // Returns false for no post, an index past the end, or -1.
        if (mediaPosition >= post.media.size) {
            return false
        }
        return if (mediaPosition != -1) {
            val media = post.media[mediaPosition]
            media.type.isVideo
        } else {
            false
        }
    }

    private fun finishImagePost() {
        // Without auto-advance an ended image or video stays put.
        if (!autoAdvance) {
            return
        }
        LogUtils.logInfo("Finished playing post image")
        resetTimer()
        listener.seek(ScrollTrackingRecyclerView.ScrollDirection.FORWARD)
    }

    private fun showPost(post: Post) {
        overlayView.setData(post)
        setupPost(post)
    }

    /**
     * Used for image stories too; isVideo only changes the log text.
     */
    private fun finishVideoStory(isVideo: Boolean) {
        if (!autoAdvance) {
            return
        }
        resetTimer()
        val advanced = listener.seek(ScrollTrackingRecyclerView.ScrollDirection.FORWARD)
        // When seek cannot move, playback stops here with the timer already cancelled.
        if (!advanced) {
            return
        }
        val nextPosition = listener.currentMediaIndex
        val mediaType = if (isVideo) "video" else "image"
        // The finished item is logged as the one before the new index.
        LogUtils.logInfo("Finished playing $mediaType story at position: ${nextPosition - 1}")
        startWatching(post, nextPosition)
        overlayView.setCurrentMediaPosition(nextPosition)
        if (isCurrentMediaVideo()) {
            listener.fullscreenMediaView?.playVideo()
        } else {
            playImageStory(nextPosition)
        }
        updateIndicators()
    }

    /**
     * Unlike resetTimer this keeps the video, leaving it muted and looping.
     */
    private fun resetState() {
        paused = true
        val view = listener.fullscreenMediaView
        view?.setVideoMuted(true)
        view?.setVideoLooping(true)
        disposable?.dispose()
        disposable = null
        elapsedTime = 0
    }

    interface Listener {
        val currentMediaIndex: Int
        /**
         * Returns whether the position actually moved; navigation and auto-advance stop when it is
         * false.
         */
        fun seek(direction: ScrollTrackingRecyclerView.ScrollDirection): Boolean
        fun onOptionsClicked()
        fun onWatchStarted(postId: Long, mediaId: Long)
        fun onWatchEnded(postId: Long, mediaId: Long)
        val fullscreenMediaView: FullscreenMediaView?
    }

    private companion object
}
