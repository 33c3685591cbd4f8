/*
 * Requests a fresh Firebase installation auth token and, when the task succeeds, enqueues a
 * TokenUploader with it; a failed task is dropped.
 */
package app.media2

import app.push.TokenUploader
import services.AuthStorage
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult

class InstallationIdSyncer : AuthStorage {

    private fun onInstallationIdReceived(task: Task<*>) {
        // A null result or a null token from getToken() enqueues no token upload.
        if (!task.isSuccessful) return
        val result = task.result as InstallationTokenResult?
        result?.token?.let { TokenUploader(token = it).enqueue() }
    }

    override fun refreshInstallationId() {
        // getToken(true) forces a refresh even when a valid cached token exists.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener { onInstallationIdReceived(it) }
    }
}
