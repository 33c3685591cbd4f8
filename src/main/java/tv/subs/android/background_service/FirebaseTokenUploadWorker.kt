/*
 * Uploads a Firebase messaging token, read from the worker's input data, to the user REST service
 * as a synchronous WorkManager job. Each outcome becomes a WorkManager result: a missing token
 * fails for good, a success or a conflict response succeeds, and any other error asks for a retry.
 */
package tv.subs.android.background_service

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import exception.ApiException2
import app.ui.Logger as LogUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tv.subs.android.model.dto.FirebaseTokenSubmitData
import tv.subs.android.service.api.UserRestService
import java.net.HttpURLConnection

class FirebaseTokenUploadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    override fun doWork(): ListenableWorker.Result {
        // The input data must carry the token under this exact key, or the job fails at once.
        val fcmToken = this.inputData.getString("fcm token")

        // Null or empty both end in failure rather than retry, because a rerun would read the same
        // input.
        return if (fcmToken.isNullOrEmpty()) {
            ListenableWorker.Result.failure()
        } else {
            try {
                // await blocks until the request finishes, which is allowed because doWork runs
                // off the main thread.
                this.get<UserRestService>()
                    .updateFirebaseToken(
                        FirebaseTokenSubmitData(
                            fcmToken
                        )
                    )
                    .await()
                ListenableWorker.Result.success()
            } catch (exception: ApiException2) {
                LogUtils.logVerbose(exception.localizedMessage)

                // A conflict means the token is already registered
                if (exception.errorCode == HttpURLConnection.HTTP_CONFLICT) {
                    ListenableWorker.Result.success()
                } else {
                    // Other API error codes are treated as transient, so WorkManager reschedules
                    // the job with its backoff.
                    ListenableWorker.Result.retry()
                }
            } catch (exception: Exception) {
                // Any non-API exception, such as a network failure, is retried the same way.
                ListenableWorker.Result.retry()
            }
        }
    }
}
