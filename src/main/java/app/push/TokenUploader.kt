/*
 * Builds and enqueues a one-time WorkManager job that gives the token to FirebaseTokenUploadWorker
 * as input data, to run once a network is connected. enqueue is the entry point; it pulls
 * constraints and data from the private builders and names the unique work after the token's tail.
 */
package app.push

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import tv.subs.android.background_service.FirebaseTokenUploadWorker

/**
 * Schedules the upload of a Firebase Cloud Messaging token
 * using WorkManager for reliable background execution
 */
internal class TokenUploader(private val token: String) {
    /**
     * Any working connection satisfies NetworkType.CONNECTED, metered or not.
     */
    private fun createConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    private fun createData(): Data {
        // The token is stored under the key "fcm token", so reading it back needs that exact
        // string, space included.
        return Data.Builder()
            .putString("fcm token", token)
            .build()
    }

    private fun createWorkRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(FirebaseTokenUploadWorker::class.java)
            .setConstraints(createConstraints())
            .setInputData(createData())
            .build()
    }

    fun enqueue() {
        // Tokens sharing their last ten characters share one work name, so REPLACE cancels the
        // earlier pending upload; a token shorter than ten characters is used whole.
        WorkManager.getInstance()
            .enqueueUniqueWork(
                // use only the last 10 characters
                token.takeLast(10),
                ExistingWorkPolicy.REPLACE,
                createWorkRequest()
            )
    }

}
