/*
 * Builds and enqueues the background chain for one pending upload: NSFW scoring, media
 * transformation, creation, uploading, media update, then cleanup. The work requests are created
 * when the scheduler is constructed, and each gets default backoff and a descriptive tag. The
 * network steps wait for a connected network. Only the first two steps receive the pending
 * upload's uuid directly as input data.
 */
package app.upload.scheduler

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import tv.subs.android.background_service.upload.CleanupWorker
import tv.subs.android.background_service.upload.DirectPendingUploadWorker
import tv.subs.android.background_service.upload.MediaTransformationsWorker
import tv.subs.android.background_service.upload.NsfwScoreComputationWorker
import tv.subs.android.background_service.upload.PrepareUploadWorker
import tv.subs.android.background_service.upload.UpdateMediaWorker
import tv.subs.android.room.entity.PendingUp
import app.ui.setDefaultBackoffCriteria

internal class UploadScheduler(
        private val context: Context,
        private val pendingUp: PendingUp
) {
    /**
     * Shared by the transformation, creation, uploading and media-update steps. These wait until a
     * connected network is available.
     */
    private val internetConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    private val mediaTransformationWork = OneTimeWorkRequest.Builder(MediaTransformationsWorker::class.java)
            .setInputData(buildInputData())
            .setConstraints(internetConstraints)
            .setDefaultBackoffCriteria()
            .addTag("media transformation")
            .build()

    /**
     * Has no network constraint, so scoring can run offline before the network-bound steps.
     */
    private val nsfwScoreWork = OneTimeWorkRequest.Builder(NsfwScoreComputationWorker::class.java)
            .setInputData(buildInputData())
            .setDefaultBackoffCriteria()
            .addTag("nsfw score computing")
            .build()

    /**
     * Has no input data of its own. In a WorkManager chain it receives the output of the step
     * before it as input.
     */
    private val creationWork = OneTimeWorkRequest.Builder(PrepareUploadWorker::class.java)
            .setConstraints(internetConstraints)
            .setDefaultBackoffCriteria()
            .addTag("creation")
            .build()

    private val uploadingWork = OneTimeWorkRequest.Builder(DirectPendingUploadWorker::class.java)
            .setConstraints(internetConstraints)
            .setDefaultBackoffCriteria()
            .addTag("uploading")
            .build()

    private val updatingMediaWork = OneTimeWorkRequest.Builder(UpdateMediaWorker::class.java)
            .setConstraints(internetConstraints)
            .setDefaultBackoffCriteria()
            .addTag("updating media")
            .build()

    /**
     * Has no network constraint, so the last step is not held back by connectivity.
     */
    private val cleanupWork = OneTimeWorkRequest.Builder(CleanupWorker::class.java)
            .setDefaultBackoffCriteria()
            .addTag("cleaning up")
            .build()

    /**
     * Called once for each of the two requests that need it, producing a separate Data object with
     * the same id each time.
     */
    private fun buildInputData(): Data = Data.Builder()
            .putString("pending upload id", pendingUp.uuid)
            .build()

    // Unique chain keyed by the pending upload's id: NSFW scoring first, then the remaining steps in order.
    fun enqueueAll() {
        // With KEEP, enqueueing again for the same uuid while that chain is still pending or
        // running leaves the existing chain in place and drops the new one. A failed step also
        // fails every step queued after it.
        WorkManager.getInstance(context)
                .beginUniqueWork(
                        pendingUp.uuid, ExistingWorkPolicy.KEEP,
                        nsfwScoreWork
                )
                .then(mediaTransformationWork)
                .then(creationWork)
                .then(uploadingWork)
                .then(updatingMediaWork)
                .then(cleanupWork)
                .enqueue()
    }
}
