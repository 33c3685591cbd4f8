/*
 * Prepares a queued upload's media in the background before it is uploaded. createWork takes the
 * upload id from the input data, loads the PendingUp row and passes it to transformMedia.
 * transformMedia picks one branch by media type and edit flags: photos are optimized, GIFs become
 * videos and go through again, edited videos are re-encoded with a new thumbnail, and unedited
 * media passes through. The result is saved through the DAO and returned as output data. A
 * transformation error becomes a retry or a failure.
 */
package tv.subs.android.background_service.upload

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.chat.db.PendingDao
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.ui.camera.MediaFileSaver
import app.ui.Logger
import app.ui.asV2Single
import app.ui.ioToIo
import app.overlay.VideoProcessor

class MediaTransformationsWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams),
    KoinComponent {

    private val pendingPostDao: PendingDao by inject()
    private val videoEncoderService: VideoProcessor by inject()
    private val pictureSaver: MediaFileSaver by inject()

    /**
     * createWork sets this first and onTransformSuccess replaces it with the transformed record,
     * so outputData reads the final path.
     */
    private lateinit var pendingUp: PendingUp

    override fun createWork(): Single<Result> {
        // A missing id fails at once with no retry. The !! on the lookup turns a missing row into
        // an error of the returned Single, which the onErrorReturn inside flatMap never sees.
        val pendingUpId = inputData.getString("pending upload id") ?: return Single.just(Result.failure())
        return Single.fromCallable { pendingPostDao.getPendingUpByKey(pendingUpId)!! }
            .flatMap { pendingUp ->
                // the error handlers log this field, so it must be set before transforming
                this.pendingUp = pendingUp
                Logger.i("Started MediaTransformations Worker for: $pendingUp")
                transformMedia(pendingUp)
                    .map { onTransformSuccess(it) }
                    .onErrorReturn { onTransformError(it) }
                    .asV2Single()
            }
    }

    private fun onTransformSuccess(pendingUp: PendingUp): Result {
        this.pendingUp = pendingUp
        pendingPostDao.updatePendingUp(pendingUp)
        return Result.success(outputData)
    }

    private fun onTransformError(e: Throwable): Result {
        Logger.e(e, "Error transforming media: $pendingUp")
        // runAttemptCount starts at 0, so runs 0, 1 and 2 ask for a retry and the fourth run, with
        // count 3, fails for good.
        return if (runAttemptCount < 3) {
            Result.retry()
        } else {
            Result.failure()
        }
    }

    /**
     * Built again on each read from the current pendingUp, so it carries whatever path
     * onTransformSuccess stored.
     */
    private val outputData: Data
        get() = Data.Builder()
            .putString("pending upload id", pendingUp.uuid)
            .putString("pending upload path", pendingUp.path)
            .build()

    private fun transformMedia(up: PendingUp): rx.Single<PendingUp> {
        val optimizeImageObservable = optimizeImage(up).ioToIo()
            .map {
                //set path to optimized image
                up.path = it
                // The record now names the optimized file rather than a gallery one, and its
                // orientation is set to Portrait whatever it was before.
                up.isFromGallery = false
                up.orientation = Media.Orientation.Portrait
                up
            }
            .doOnError { onOptimizeError(it) }

        val encodingProgressListener: (Double) -> Unit = { progress ->
            Logger.i("Progress Encoding: ${progress * 100}%")
        }

        // Branch order matters: a photo is optimized even if it has stickers, and a GIF with no
        // stickers, mirroring or muting passes through unchanged before the GIF branch is reached.
        return when {
            up.type == Media.Type.Photo -> optimizeImageObservable
            up.stickers.isEmpty() && !up.isMirrored && !up.isMuted -> rx.Single.just(up)
            up.type == Media.Type.Gif -> {
                // turn the gif into a video, then transform it as a video
                videoEncoderService.createVideoFromImage(up.path)
                    .toSingle()
                    .flatMap { encodedVideo ->
                        up.run {
                            path = encodedVideo
                            type = Media.Type.Video
                            isMirrored = false
                            isFromGallery = false
                            pendingPostDao.updatePendingUp(this)
                            // After conversion the type is Video and isMirrored is false, so the
                            // recursive call encodes again only when stickers or muting remain,
                            // and otherwise returns the converted video as it is.
                            transformMedia(this)
                        }
                    }
            }
            //encode video if there are stickers or needs to mirror
            up.type == Media.Type.Video && (up.stickers.isNotEmpty() || up.isMirrored || up.isMuted) -> {
                videoEncoderService.encodeVideo(
                        up.path,
                        up.stickers,
                        up.isMirrored,
                        up.orientation,
                        up.isMuted,
                        encodingProgressListener)
                        .flatMap { encodedVideoPath ->
                            up.apply {
                                path = encodedVideoPath
                                isMirrored = false
                                isMuted = false
                                isFromGallery = false
                            }
                            pictureSaver.createVideoThumbnailObservable(encodedVideoPath, false)
                        }
                        .toSingle()
                        .flatMap { thumbnailPath ->
                            up.thumbnailPath = thumbnailPath
                            // Saved only once the thumbnail exists, so the stored row gets the new
                            // path and the new thumbnail together.
                            pendingPostDao.updatePendingUp(up)
                            rx.Single.just(up)
                        }
            }
            else -> throw IllegalStateException("Unknown state for uploading a video for media: $up")
        }
    }

    private fun optimizeImage(pendingUp: PendingUp): rx.Single<String> {
        // fromCallable delays the pictureSaver call until subscription and turns any exception it
        // throws into an error; flatMap { it } then unwraps the Single it returns into the image
        // path.
        return rx.Single.fromCallable { pictureSaver.optimizeImage(pendingUp.path, pendingUp.uuid) }
                    .flatMap { it }
    }

    private fun onOptimizeError(e: Throwable) {
        Logger.e(e, "Error optimizing image: $pendingUp")
    }
}
