package app.media2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.chat.db.PendingDao
import androidx.work.WorkManager
import app.ui.Logger as LogUtils
import app.ui.asAndroidIoTask
import app.ui.ioToIoObservable
import app.upload.scheduler.UploadScheduler
import app.media2.PendingPostRepository
import rx.Observable
import tv.subs.android.room.entity.PendingUp

/**
 * Repository class for managing pending posts and their upload workers.
 */
class PendingPostRepositoryImpl(
    private val context: Context,
    private val pendingPostDao: PendingDao
): PendingPostRepository {

    /**
     * Retrieves the list of pending uploads.
     * @return Observable list of PendingUp objects.
     */
    override fun getPendingUps(): Observable<List<PendingUp>> {
        // The DAO query is deferred until subscription, so each subscriber reads the current rows.
        return Observable.fromCallable {
            pendingPostDao.getAllPendingUps()
        }.asAndroidIoTask()
    }

    /**
     * Observes live worker info for specific pending upload.
     * @param lifecycleOwner LifecycleOwner to observe the worker.
     * @param uuid Unique identifier for the worker.
     * @param observer Observer for LiveData worker info.
     */
    override fun observeUp(lifecycleOwner: LifecycleOwner, uuid: String, observer: Observer<List<WorkInfo>>) {

        getPendingUps().asAndroidIoTask()
            .subscribe({ upList ->
                val listContainsPendingUp = upList.firstOrNull { it.uuid == uuid} != null
                // Worker info is observed only for uploads that are still stored. For an unknown
                // uuid the observer is never registered.
                if (listContainsPendingUp) {
                    WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(uuid).observe(lifecycleOwner, observer)
                }
            }, this::logError)

    }

    /**
     * Retries an upload by cancelling its work and re-enqueuing it.
     * @param uuid Worker's unique identifier.
     */
    override fun retryUp(uuid: String) {
        // Existing work for this uuid is cancelled first. The stored row is then reloaded and
        // scheduled again.
        cancelWork(uuid)
        Observable.fromCallable {
            pendingPostDao.getPendingUpByKey(uuid)
        }.ioToIoObservable()
            .subscribe { pendingUp ->
                pendingUp?.let {
                    UploadScheduler(context, pendingUp).enqueueAll()
                }
            }

    }

    /**
     * Cancels a worker based on its unique ID.
     * @param uuid Worker's unique identifier.
     */
    override fun cancelWork(uuid: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uuid)
    }

    /**
     * Deletes pending upload and its associated post.
     * @param uuid PendingUp's unique identifier.
     */
    override fun deleteUp(uuid: String) {
        Observable.fromCallable {
            pendingPostDao.getPendingUpByKey(uuid)
        }.map {pendingUp ->
            if (pendingUp != null) {
                // The linked post is deleted only when the upload has a postId and that post
                // exists. The upload row is removed after it.
                pendingUp.postId?.let { postId ->
                    val pendingPost = pendingPostDao.getPendingPostById(postId)
                    pendingPost?.let {
                        pendingPostDao.deletePendingPost(pendingPost)
                    }
                }
                pendingPostDao.deletePendingUp(pendingUp)
            }
        }.ioToIoObservable().subscribe {
            // Runs after the deletions finish, including when no row matched the uuid.
            cancelWork(uuid)
        }
    }

    /**
     * Logs error internally.
     * @param e Throwable to log.
     */
    private fun logError(e: Throwable) {
        LogUtils.logThrowable(e)
    }
}
