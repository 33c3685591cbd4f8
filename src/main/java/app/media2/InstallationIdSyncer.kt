package app.media2

import app.push.TokenUploader
import services.AuthStorage
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.c_2
import com.google.firebase.installations.g_2

class InstallationIdSyncer : AuthStorage {

    private fun onInstallationIdReceived(task: Task<*>) {
        // A null result or a null id from b() enqueues no token upload.
        val result = task.result as g_2?
        result?.b()?.let { TokenUploader(token = it).enqueue() }
    }

    override fun refreshInstallationId() {
        c_2.n().a(true)
            .addOnCompleteListener { onInstallationIdReceived(it) }
    }
}
