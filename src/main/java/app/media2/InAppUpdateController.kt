/*
 * Drives the Play Core in-app update flow for one activity. start() fetches AppUpdateInfo and
 * hands it to onSuccess(), which completes an already downloaded update, attaches the shared
 * install-state listener to an update in progress, or starts a new update flow. Later status
 * changes reach handleInstallStatus() through installStateListener. After a download it either
 * offers a restart or completes the update at once, and once the update is installed it detaches
 * the listener.
 */
package app.media2

import android.content.DialogInterface
import android.content.IntentSender
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.services.ActivityHandle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.tasks.OnSuccessListener
import tv.subs.android.R

class InAppUpdateController(private var activity: AppCompatActivity) : ActivityHandle, OnSuccessListener<AppUpdateInfo> {
    /**
     * One listener instance is kept so the same object reaches both registerListener() and
     * unregisterListener().
     */
    private val installStateListener = InstallStateUpdatedListener { onInstallStateChanged(it) }

    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    companion object {
        // Request code passed to startUpdateFlowForResult(), so the activity can tell the update
        // flow's result apart from other results.
        const val MY_REQUEST_CODE = 1
    }

    private fun onInstallStateChanged(installState: InstallState) {
        LogUtils.logInfo("InAppUpdateService $installState")

        handleInstallStatus(installState.installStatus())
    }

    private fun handleInstallStatus(status: Int) {
        // Statuses other than the two below are ignored, so the listener stays registered through
        // them.
        when (status) {
            // downloaded
            11 -> {
                // Restart is only offered while the activity is resumed; otherwise completeUpdate() is
                // called without asking.
                if (isActivityResumed()) {
                    showRestartDialog()
                } else {
                    appUpdateManager.completeUpdate()
                }
            }

            // installed
            4 -> {
                // Detaching here ends install-state callbacks; listening again needs onSuccess()
                // or startUpdate() to register once more.
                appUpdateManager.unregisterListener(installStateListener)
            }

        }
    }

    /**
     * True only in the RESUMED state, since RESUMED is the highest lifecycle state.
     */
    private fun isActivityResumed() = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun showRestartDialog() {
        DialogUtils.showConfirmDialog(
            activity,
            title = R.string.update_downloaded_title,
            message = R.string.update_downloaded_message,
            positiveText = R.string.update_downloaded_button,
            positiveClickListener = DialogInterface.OnClickListener { dialog, which ->
                onRestartClicked(
                    dialog,
                    which
                )
            })
    }

    /**
     * The dialog and which arguments are unused; any positive click completes the update.
     */
    private fun onRestartClicked(dialog: DialogInterface, which: Int) {
        appUpdateManager.completeUpdate()
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        // registerListener() gets the listener before startUpdateFlowForResult() is tried; if it
        // throws SendIntentException, the same listener goes to unregisterListener() and the error
        // is only logged, not rethrown.
        appUpdateManager.registerListener(installStateListener)
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, MY_REQUEST_CODE)
        } catch (e: IntentSender.SendIntentException) {
            appUpdateManager.unregisterListener(installStateListener)
            LogUtils.logThrowableWithMessage(e, "InAppUpdateService::startUpdate Exception")
        }
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        LogUtils.logInfo("InAppUpdateService $appUpdateInfo")

        // Branches are checked in order and the first match wins, so a downloaded install status
        // takes precedence over the availability checks; any other info leads to no action.
        when {
            // already downloaded
            appUpdateInfo.installStatus() == 11 -> {
                appUpdateManager.completeUpdate()
            }
            // an update is already in progress: listen to its state
            appUpdateInfo.updateAvailability() == 3 -> {
                appUpdateManager.registerListener(installStateListener)
            }
            // update available and a flexible update is allowed
            appUpdateInfo.updateAvailability() == 2
                    && appUpdateInfo.isUpdateTypeAllowed(0) -> {
                startUpdate(appUpdateInfo)
            }
        }
    }

    override fun start() {
        // Only a success listener is added, so a failed info request does nothing here; each call
        // to start() issues a new request.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener(this)

    }
}
