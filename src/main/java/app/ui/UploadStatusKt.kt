package app.ui

import androidx.work.WorkInfo
import tv.subs.android.background_service.upload.DirectPendingUploadWorker
import tv.subs.android.util.TaskStatus

/**
 * One failed task fails the upload, then one cancelled task cancels it; it is finished only when
 * every task has succeeded, and running otherwise.
 */
fun List<WorkInfo>.getOverallStatus(): TaskStatus = when {
    any { it.state == WorkInfo.State.FAILED } -> TaskStatus.FAILED
    any { it.state == WorkInfo.State.CANCELLED } -> TaskStatus.CANCELLED
    isNotEmpty() && all { it.state == WorkInfo.State.SUCCEEDED } -> TaskStatus.FINISHED
    else -> TaskStatus.RUNNING
}

/**
 * The upload progress, 0 to 100, that the upload worker reports; 0 before it reports any.
 */
fun List<WorkInfo>.calculateProgress(): Float =
    maxOfOrNull { it.progress.getDouble(DirectPendingUploadWorker.ProgressDouble, 0.0) }?.toFloat() ?: 0f

/**
 * The media path a finished task put in its output, or null when none did.
 */
fun List<WorkInfo>.findPendingUploadPath(): String? =
    firstNotNullOfOrNull { it.outputData.getString("pending upload path") }
