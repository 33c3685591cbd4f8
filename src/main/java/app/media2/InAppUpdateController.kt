package app.media2

import android.content.DialogInterface
import android.content.IntentSender
import androidx.appcompat.app.d_2
import androidx.lifecycle.o_2
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.services.ActivityHandle
import com.google.android.play.core.install.InstallState
import s7.c_2
import tv.subs.android.R

class InAppUpdateController(private var activity: d_2) : ActivityHandle, c_2<h7.a_2> {
    /**
     * One listener instance is kept so the same object reaches both c() and e().
     */
    private val installStateListener = l7.b_2 { onInstallStateChanged(it) }

    private var appUpdateManager: h7.b_2 = h7.c_2.a(activity)

    companion object {
        const val MY_REQUEST_CODE = 1
    }

    private fun onInstallStateChanged(installState: InstallState) {
        LogUtils.logInfo("InAppUpdateService $installState")

        handleInstallStatus(installState.d())
    }

    private fun handleInstallStatus(status: Int) {
        when (status) {
            // downloaded
            11 -> {
                // Restart is only offered while the activity is resumed; otherwise a() is called
                // without asking.
                if (isActivityResumed()) {
                    showRestartDialog()
                } else {
                    appUpdateManager.a()
                }
            }

            // installed
            4 -> {
                appUpdateManager.e(installStateListener)
            }

        }
    }

    /**
     * isAtLeast(RESUMED) holds only in the RESUMED state, the highest lifecycle state.
     */
    private fun isActivityResumed() = activity.lifecycle.b().isAtLeast(o_2.c_2.RESUMED)

    private fun showRestartDialog() {
        DialogUtils.dialogs.showConfirmDialog(
            activity,
            title = R.string.update_downloaded_title,
            message = R.string.update_downloaded_message,
            positiveButtonText = R.string.update_downloaded_button,
            positiveButtonListener = DialogInterface.OnClickListener { dialog, which ->
                onRestartClicked(
                    dialog,
                    which
                )
            })
    }

    private fun onRestartClicked(dialog: DialogInterface, which: Int) {
        appUpdateManager.a()
    }

    private fun startUpdate(appUpdateInfo: h7.a_2) {
        // c() gets the listener before d() is tried; if d() throws SendIntentException, the same
        // listener goes to e() and the error is only logged, not rethrown.
        appUpdateManager.c(installStateListener)
        try {
            appUpdateManager.d(appUpdateInfo, 0, activity, MY_REQUEST_CODE)
        } catch (e: IntentSender.SendIntentException) {
            appUpdateManager.e(installStateListener)
            LogUtils.logThrowableWithMessage(e, "InAppUpdateService::startUpdate Exception")
        }
    }

    override fun onSuccess(appUpdateInfo: h7.a_2) {
        LogUtils.logInfo("InAppUpdateService $appUpdateInfo")

        // Branches are checked in order; update info matching none of them changes nothing.
        when {
            // already downloaded
            appUpdateInfo.m() == 11 -> {
                appUpdateManager.a()
            }
            // an update is already in progress: listen to its state
            appUpdateInfo.r() == 3 -> {
                appUpdateManager.c(installStateListener)
            }
            // update available and a flexible update is allowed
            appUpdateInfo.r() == 2
                    && appUpdateInfo.n(0) -> {
                startUpdate(appUpdateInfo)
            }
        }
    }

    override fun start() {
        appUpdateManager
            .b()
            .e(this)

    }
}
