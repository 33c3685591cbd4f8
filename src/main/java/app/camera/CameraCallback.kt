package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest

/**
 * Interface providing access to Camera2 API components
 */
internal interface CameraCallback {
    //todo this is very vague, probably add docstrings for all or find some way to improve
    val cameraCaptureSession: CameraCaptureSession?
    val cameraInfo: CameraCharacteristics?
    val captureRequestBuilder: CaptureRequest.Builder?
}
