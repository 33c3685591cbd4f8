/*
 * Uploads the files of one pending upload record as a WorkManager coroutine job and saves the
 * resulting hashes back to that record. doWork reads the record key from the input data, loads the
 * record, and calls uploadPendingUp, which takes the chat path or the media path depending on
 * isForChat. On either path a video's thumbnail is uploaded first, and if that fails the upload
 * stops there. The chat path uploads through fileUploadService and reports no progress. The media
 * path uploads through s3Uploader and a listener that saves progress and can halt the shared
 * uploadCall.
 */
package tv.subs.android.background_service.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.social.FileUploader
import app.social.FileUploader2
import app.chat.db.PendingDao
import app.events.ApiResult
import app.ui.Logger as LogUtils
import services.ClientHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.service.api.FileUploadRestService
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking

class DirectPendingUploadWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    companion object {
        /**
         * Output key for progress on the media path; the published value is clamped to 0..100.
         */
        const val ProgressDouble = "Progress"
        /**
         * Input key whose string value is the record key passed to getPendingUpByKey.
         */
        const val KEY_ID = "pending upload id"
        private const val TAG = "DirectPendingUploadWorker"
    }

    private val s3Uploader: FileUploader by inject()
    /**
     * Passed to uploadFile and stopped from the progress listener when the worker is stopped.
     */
    private val uploadCall by inject<ClientHolder>()
    private val pendingUpRepository by inject<PendingDao>()
    private val fileUploadService: FileUploader2 by inject()

    override suspend fun doWork(): Result {
        val id = inputData.getString(KEY_ID)
        if (id == null) {
            LogUtils.logError("Invalid input data")
            return Result.failure()
        }

        val pendingUp = pendingUpRepository.getPendingUpByKey(id)
        if (pendingUp == null) {
            LogUtils.logError("No PendingUp with given UUID=\"$id\"")
            return Result.failure()
        }

        LogUtils.logDebug("Started $TAG Worker for: $pendingUp")
        val successfullyUploaded = uploadPendingUp(pendingUp)
        return when {
            // On success the input data is returned as output, so the record key is still
            // available to anyone reading the result.
            successfullyUploaded -> Result.success(inputData)
            // runAttemptCount starts at 0. Runs 0, 1 and 2 return retry on failure, so a fourth
            // failed run (count 3) returns failure.
            runAttemptCount < 3 -> Result.retry()
            else -> Result.failure()
        }
    }

    private suspend fun uploadPendingUp(pendingUp: PendingUp): Boolean {
        return when {
            pendingUp.isForChat -> uploadChatPendingUp(pendingUp)
            else -> uploadMediaPendingUp(pendingUp)
        }
    }

    private suspend fun uploadChatPendingUp(pendingUp: PendingUp): Boolean {
        var mediaPath = pendingUp.path
        if (pendingUp.type == Media.Type.Photo)
            // For photos the thumbnail path is uploaded when it is non-empty; otherwise the
            // original path is used.
            mediaPath = pendingUp.thumbnailPath.takeIf { it.isNotEmpty() } ?: pendingUp.path

        // Upload the thumbnail for videos
        if (pendingUp.type == Media.Type.Video) {
            // A video with no thumbnail file returns false, so the run is counted as failed and
            // may be retried.
            val thumbnailFile = pendingUp.thumbnailFile ?: return false
            val result = fileUploadService.uploadMediaFile(
                thumbnailFile,
                FileUploadRestService.UploadType.CHAT_ATTACHMENT,
                pendingUp.chatId
            )
            if (result is ApiResult.Success) {
                pendingUp.thumbnailS3FileHash = result.data
            } else {
                return false
            }
        }

        // Upload media file
        val result = fileUploadService.uploadMediaFile(
            File(mediaPath),
            FileUploadRestService.UploadType.CHAT_ATTACHMENT,
            pendingUp.chatId
        )

        if (result is ApiResult.Success) {
            pendingUp.uploadProgress = 101.0 // Chat Media Files don't support progress updates
            pendingUp.s3FileHash = result.data
            // Writes the updated record, holding both hashes, back through insertPendingUp.
            pendingUpRepository.insertPendingUp(pendingUp)
            return true
        }

        return false
    }

    private suspend fun uploadMediaPendingUp(pendingUp: PendingUp): Boolean {
        // A record without a postId is uploaded with 1L as its id.
        val postId = pendingUp.postId ?: 1L

        // Upload the thumbnail for videos
        if (pendingUp.type == Media.Type.Video) {
            val thumbnailFile = pendingUp.thumbnailFile ?: return false
            val result = fileUploadService.uploadMediaFile(
                thumbnailFile,
                FileUploadRestService.UploadType.MEDIA,
                postId
            )
            if (result is ApiResult.Success) {
                pendingUp.thumbnailS3FileHash = result.data
            } else {
                return false
            }
        }

        // Stores and reports the upload progress, stops the upload once the worker is stopped
        val uploadProgressListener: ClientHolder.UploadProgressListener =
            object : ClientHolder.UploadProgressListener {
                @Throws(IOException::class)
                override fun onProgress(progress: Double) {
                    LogUtils.logDebug("File upload progress: $progress of media(${pendingUp.upId})")
                    // Once the worker is stopped, progress is reset to 0 and uploadCall.stop() is
                    // called instead of publishing progress.
                    if (isStopped) {
                        pendingUp.uploadProgress = 0.0
                        uploadCall.stop()
                    } else {
                        // The raw progress is stored, while only the published copy is clamped to
                        // 0..100.
                        pendingUp.uploadProgress = progress
                        // onProgress is not a suspending function, so runBlocking waits on the
                        // uploader's callback thread until setProgress completes.
                        runBlocking {
                            setProgress(
                                Data.Builder()
                                    .putDouble(ProgressDouble, progress.coerceIn(0.0, 100.0))
                                    .build()
                            )
                        }
                    }
                    // The record is saved on every callback, including the stop case, so the
                    // stored progress matches the last value set.
                    pendingUpRepository.insertPendingUp(pendingUp)
                }
            }

        // This path always uploads the original file at pendingUp.path, even for photos.
        val result = s3Uploader.uploadFile(
            uploadCall,
            File(pendingUp.path),
            FileUploadRestService.UploadType.MEDIA,
            postId,
            uploadProgressListener
        )

        if (result is ApiResult.Success) {
            pendingUp.uploadProgress = 101.0 // Above 100 marks the upload as done
            pendingUp.s3FileHash = result.data
            pendingUpRepository.insertPendingUp(pendingUp)
            return true
        }
        // A failed upload leaves uploadProgress at the last value the listener saved.
        return false
    }
}
