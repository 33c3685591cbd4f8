/*
 * Turns captured media into MP4 files: trimming a clip, building a five-second video from a still
 * image, and re-encoding a video with stickers, mirroring and muting. FFmpeg work goes through a
 * companion helper that runs one command synchronously and reports the outcome to an Rx
 * subscriber, and executeFFmpegCommand2 wraps that helper in a lazily started Observable<Boolean>.
 * Sticker encoding first loads GIF data through the injected loader, then drives Mp4Composer and
 * forwards its callbacks to the emitter. Outputs and intermediates live under the app's external
 * Movies folder, or the cache folder when that is unavailable, and any file with the same derived
 * name is deleted before each run.
 */
package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import app.media2.StickerGifLoader
import app.ui.Logger as LogUtils
import app.ui.computationToComputationObservable
import app.ui.formatHoursMinutesSeconds
import app.ui.ioToIoObservable
import com.arthenica.mobileffmpeg.FFmpeg
import rx.Observable
import rx.Subscriber
import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.util.loadBitmapOriented
import com.daasuu.mp4compose.composer.Mp4Composer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays

/**
 * Holds the Context used for directory lookup and the sticker overlay filter, and the loader whose
 * results feed encodeVideo.
 */
class VideoProcessor(private val context: Context, private val giphyService: StickerGifLoader) {

    companion object {

        /**
         * Blocks the calling thread until FFmpeg returns; exit code 0 emits a single true and
         * completes, while any other code or a thrown exception ends the stream with an error, so
         * a subscriber never receives false.
         */
        private fun runFfmpegCommand(command: Array<String>, emitter: Subscriber<in Boolean>) {
            LogUtils.logDebug("Start ffmpeg command: ${Arrays.toString(command)}")
            val startTimeMilli = System.currentTimeMillis()
            try {
                val result = FFmpeg.execute(command)

                val elapsedTimeMilli = System.currentTimeMillis() - startTimeMilli

                LogUtils.logDebug("Finish ffmpeg command: ${Arrays.toString(command)}, in ${elapsedTimeMilli} ms\n" +
                        "$ with result $result")
                if (result == 0) {
                    emitter.onNext(true)
                    emitter.onCompleted()
                } else {
                    emitter.onError(Throwable("Ffmpeg command ${Arrays.toString(command)} failed"))
                }
            } catch (e: Exception) {
                // Only the message of the caught exception is carried into the new Throwable; its
                // type and stack trace are not attached.
                emitter.onError(Throwable("FFmpeg exception: ${e.message}"))
            }
        }
    }

    fun trimVideo(videoUri: String, startTimeInMillis: Long, endTimeInMillis: Long): Observable<String> {
        val videoSrc = File(videoUri)

        // The output name comes from the source name, e.g. clip.mov becomes clip_cut.mp4 in the
        // base directory, so trimming two sources with the same base name in turn replaces the
        // earlier result.
        val dest = File(getBaseDirectory(), videoSrc.nameWithoutExtension + "_cut.mp4")
        if (dest.exists()) {
            LogUtils.logDebug("Delete existing trimmed file: ${dest.absolutePath}")
            dest.delete()
        }

        val start = formatHoursMinutesSeconds(startTimeInMillis)
        val end = formatHoursMinutesSeconds(endTimeInMillis)
        val processCmd = arrayOf("-i", videoSrc.absolutePath, "-c", "copy", "-ss", start, "-to", end, dest.absolutePath)
        // The destination path is emitted only after the FFmpeg command has succeeded.
        return executeFFmpegCommand2(processCmd)
                .filter { it } // but it will always be true from rxJava wrapper func
                .flatMap { Observable.just(dest.absolutePath) }
                .ioToIoObservable()
    }

    /**
     * Creates a video with duration 5 seconds from an image
     *
     * @param imageUrl Uri of the image to convert
     * @return The observable String of the created video file path
     */
    fun createVideoFromImage(imageUrl: String) : Observable<String> {
        LogUtils.logDebug("Creating a 5s video from image: $imageUrl")
        val imageFile = File(imageUrl)
        val imageNameWithoutExtension = imageFile.nameWithoutExtension

        // This start time is used only for the elapsed-time log once merging finishes.
        val startTimeInMillis = System.currentTimeMillis()
        // Optimize input image before converting to video
        val bitmap = imageUrl.loadBitmapOriented()
        val optimizedImageFile = File(getTemporaryVideoFolder(), "${imageNameWithoutExtension}_optimized.jpg")
        if (optimizedImageFile.exists()) {
            optimizedImageFile.delete()
        }
        val outputStream = FileOutputStream(optimizedImageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
        outputStream.flush()
        outputStream.close()
        // The bitmap can be released right after writing because only the JPEG on disk is used
        // from here on.
        if (!bitmap.isRecycled) { // free bitmap memory
            bitmap.recycle()
        }

        // Short video created
        val videoPart = File(getTemporaryVideoFolder(), "${imageNameWithoutExtension}_video_part.mp4")
        if (videoPart.exists()) {
            videoPart.delete()
        }

        // Merged video (50*short video parts)
        val videoFile = File(getTemporaryVideoFolder(), "${imageNameWithoutExtension}_video.mp4")
        if (videoFile.exists()) {
            videoFile.delete()
        }

        // Text file contains list of short video parts (needed for merging parts)
        val textFile = File(getTemporaryVideoFolder(), "${imageNameWithoutExtension}_video.txt")
        if (textFile.exists()) {
            textFile.delete()
        }

        // The concat list names the same part 50 times, one "file '<path>'" line each; at 0.1 s
        // per part this gives 50 × 0.1 = 5 s of video.
        var textContent = ""
        for (i in 1..50) {
            textContent += "file \'${videoPart.absolutePath}\'\n"
        }

        // Loops the still image for 0.1 s at 30 fps, about 3 frames, as MPEG-4 in yuv420p; in the
        // merge command, -safe 0 lets the list hold absolute paths and -c copy joins the parts
        // without re-encoding.
        val processCmd = arrayOf("-loop", "1", "-i", optimizedImageFile.absolutePath, "-r", "30", "-t", (1/10.0).toString(), "-c:v", "mpeg4", "-q:v", "8", "-pix_fmt", "yuv420p", videoPart.absolutePath)
        val mergeCmd = arrayOf("-f", "concat", "-safe", "0", "-i", textFile.absolutePath, "-c", "copy", videoFile.absolutePath)

        // Convert image to video
        return executeFFmpegCommand2(processCmd)
                .filter { it } // but it will always be true from rxJava wrapper
                .doOnError { error -> LogUtils.logError("ConvertToVideoCommand failed: ${error.message}") }
                .computationToComputationObservable()
                .flatMap {
                    // The list file is written only after the first command succeeds; a write
                    // failure is only logged and does not stop the merge from running.
                    writeTextToFile(textFile, textContent)

                    // Merge video parts
                    executeFFmpegCommand2(mergeCmd)
                        .filter { it } // but it will always be true from rxJava wrapper
                        .flatMap {

                            // Delete unused file to free disk memory storage
                            videoPart.delete()
                            // Intermediates are removed here on success and in doOnError on
                            // failure; the merged video itself is kept and its path emitted.
                            textFile.delete()
                            optimizedImageFile.delete()

                            val elapsedTime = System.currentTimeMillis() - startTimeInMillis
                            LogUtils.logDebug("5s video successfully created: ${videoFile.absolutePath}, elapsed time: $elapsedTime ms")
                            Observable.just(videoFile.absolutePath)
                        }
                        .doOnError { error ->
                            LogUtils.logError("createVideo OnError: ${error.message}")

                            // Delete unused file to free disk memory storage
                            videoPart.delete()
                            // The merged file is not deleted on error, so anything left behind
                            // stays until the next run for the same image name removes it.
                            textFile.delete()
                            optimizedImageFile.delete()
                        }
                        .computationToComputationObservable()
                }
    }

    /**
     * Overwrites the file with the content's bytes in the platform default charset; use closes the
     * stream even when write throws.
     */
    private fun writeTextToFile(file: File, content: String) {
        try {
            file.outputStream().use { it.write(content.toByteArray()) }
        } catch (e: IOException) {
            LogUtils.logThrowableWithMessage(e, "Failed to write txt file at ${file.absolutePath}")
        }
    }

    fun encodeVideo(videoUri: String, stickers: List<Sticker>, isFrontCamera: Boolean, orientation: Media.Orientation, isMuted: Boolean, progressListener: (percent: Double) -> Unit): Observable<String> {
        LogUtils.logDebug("Starting video encoding in path: $videoUri")
        // Encoding runs only after the loader emits, and it receives the list the loader emits
        // rather than the one passed in.
        return giphyService.loadStickerGifs(stickers)
                .flatMap {
                    startVideoEncoding2(videoUri, it, isFrontCamera, orientation, isMuted, progressListener)
                }
                .ioToIoObservable()
    }

    /**
     * Each subscription starts a new Mp4Composer job writing <name>_processed.mp4 in temp_videos;
     * the job reports back only through the listener callbacks.
     */
    private fun startVideoEncoding2(videoUri: String, stickers: List<Sticker>, isFrontCamera: Boolean, orientation: Media.Orientation, isMuted: Boolean, progressListener: (percent: Double) -> Unit): Observable<String> {
        return Observable.unsafeCreate { emitter ->
            val videoSrc = File(videoUri)

            val dest = File(getTemporaryVideoFolder(), videoSrc.nameWithoutExtension + "_processed.mp4")
            if (dest.exists()) {
                LogUtils.logDebug("Delete existing file: ${dest.absolutePath}")
                dest.delete()
            }

            val composer = Mp4Composer(videoSrc.absolutePath, dest.absolutePath)

            // Pick rotation information from video itself first,
            // otherwise use the given orientation
            var rotationInDegrees = composer.getVideoRotation(videoUri)
            // A reported rotation of 0 is treated as absent, so a video truly recorded at 0
            // degrees still takes the caller's orientation.
            if (rotationInDegrees == 0) {
                rotationInDegrees = orientation.toMediaOrientation()
            }

            val startTimeMilli = System.currentTimeMillis()
            val mp4Composer = composer
                    .flipHorizontal(isFrontCamera)
                    .mute(isMuted)
            // The overlay filter is attached only when stickers exist and receives the resolved
            // rotation and front-camera flag, while flipping and muting apply in every case.
            if (stickers.isNotEmpty()) {
                mp4Composer.filter(StickerOverlayFilter(context, stickers, isFrontCamera, rotationInDegrees))
            }
            mp4Composer.listener(object : Mp4Composer.Listener {
                        override fun onFailed(exception: Exception?) {
                            emitter.onError(exception)
                        }

                        override fun onProgress(progress: Double) {
                            // Progress is passed to the caller unchanged, on whichever thread
                            // Mp4Composer reports it.
                            progressListener(progress)
                            LogUtils.logDebug("Video encoding progress - $progress")
                        }

                        override fun onCompleted() {
                            val elapsedTimeMilli = System.currentTimeMillis() - startTimeMilli
                            // Elapsed time is logged in whole seconds by integer division, e.g.
                            // 2500 ms logs as 2.
                            LogUtils.logDebug("Finish encode: ${dest.absolutePath}, elapsed: ${elapsedTimeMilli / 1000}")
                            emitter.onNext(dest.absolutePath)
                            emitter.onCompleted()
                        }
                    })
                    .start()
        }
    }

    private fun executeFFmpegCommand2(command: Array<String>): Observable<Boolean> {
        // Nothing runs until subscription, and each subscriber starts its own FFmpeg run on the
        // thread it subscribes from.
        return Observable.unsafeCreate { subscriber ->
            runFfmpegCommand(command, subscriber)
        }
    }

    /**
     * Base directory for storing temporary processing videos
     */
    private fun getBaseDirectory() = context
        .getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        ?.also { if (!it.exists()) it.mkdir() }
            ?: context.cacheDir

    /**
     * Temporary directory to store output video of processing
     */
    private fun getTemporaryVideoFolder(): File {
        // mkdir creates only this last level; the parent comes from getBaseDirectory, which is
        // looked up again on every call.
        val directory = File(getBaseDirectory(), "temp_videos")
        if (!directory.exists()) {
            directory.mkdir()
        }

        return directory
    }
}
