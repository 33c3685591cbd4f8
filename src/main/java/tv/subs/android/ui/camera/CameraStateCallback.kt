/*
 * Keeps the preview's camera device in step with camera2 callbacks: on open it stores the device
 * and starts a preview session, and on disconnect or error it closes the stored device and clears
 * it.
 */
package tv.subs.android.ui.camera

import android.hardware.camera2.CameraDevice
import app.ui.Logger as LogUtils

class CameraStateCallback internal constructor(private val preview: CameraPreviewView) : CameraDevice.StateCallback() {
    override fun onDisconnected(camera: CameraDevice) {
        LogUtils.logInfo("stateCallback:onDisconnected")
        // Only the disconnect path stops the preview's background thread; the error path leaves it
        // running.
        preview.stopBackgroundThread()
        preview.cameraDevice?.close()
        preview.cameraDevice = null
    }

    override fun onError(camera: CameraDevice, error: Int) {
        LogUtils.logInfo("stateCallback:onError")
        preview.cameraDevice?.close()
        preview.cameraDevice = null
    }

    override fun onOpened(camera: CameraDevice) {
        LogUtils.logInfo("stateCallback:onOpened")
        preview.cameraDevice = camera
        preview.createPreviewSession()
    }
}
