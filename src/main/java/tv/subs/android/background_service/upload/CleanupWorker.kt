/*
 * Clears the local traces of one pending upload, found by the id in the worker's input data. It
 * runs inside an RxWorker Single in a fixed order: delete the media file (skipped for gallery
 * items) and any thumbnail, remove the linked pending post if there is one, delete the pending
 * upload row, then call the tracker's trigger. Without an id the job fails and nothing is touched.
 */
package tv.subs.android.background_service.upload

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.chat.db.PendingDao
import io.reactivex.Single
import app.ui.Logger as LogUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.services.AnalyticsTracker

class CleanupWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams), KoinComponent {

    private val pendingPostDao: PendingDao by inject()

    private val profileScreenUpdateTriggerService: AnalyticsTracker by inject()

    override fun createWork(): Single<ListenableWorker.Result> {
        val uuid = inputData.getString("pending upload id")

        return if (uuid == null) {
            Single.just(ListenableWorker.Result.failure())
        } else {
            // If no record matches the id, the !! throws inside fromCallable, the Single errors,
            // and RxWorker reports that as a failure.
            Single.fromCallable { pendingPostDao.getPendingUpByKey(uuid)!! }
                .flatMap { pendingUp ->
                    LogUtils.logInfo("Starting cleanup job for $pendingUp")

                    // Gallery files belong to the user and are kept
                    if (!pendingUp.isFromGallery) {
                        pendingUp.file.apply {
                            // delete returns false instead of throwing when the file cannot be
                            // removed, so a leftover file is only logged and cleanup goes on.
                            if (delete()) {
                                LogUtils.logInfo("Deleted: ${this.absolutePath}")
                            } else {
                                LogUtils.logInfo("Didn't Delete: ${this.absolutePath}")
                            }
                        }
                    }

                    // The thumbnail is deleted whatever the gallery flag says.
                    pendingUp.thumbnailFile?.apply {
                        if (delete()) {
                            LogUtils.logInfo("Deleted: ${this.absolutePath}")
                        } else {
                            LogUtils.logInfo("Didn't Delete: ${this.absolutePath}")
                        }
                    }

                    // The pending post is deleted only when the upload has a postId and the DAO
                    // finds a post for it; otherwise this step is skipped.
                    pendingUp.postId?.let { postId -> pendingPostDao.getPendingPostById(postId.toLong())?.let { pendingPost -> pendingPostDao.deletePendingPost(pendingPost) } }

                    // The upload row is removed after the file and post steps, so an exception in
                    // those steps leaves the row in place.
                    pendingPostDao.deletePendingUp(pendingUp)

                    profileScreenUpdateTriggerService.trigger()

                    // Success is returned even when a file could not be deleted.
                    Single.just(ListenableWorker.Result.success())
                }
        }
    }
}
