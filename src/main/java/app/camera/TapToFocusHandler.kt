package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.util.DisplayMetrics
import android.view.MotionEvent
import app.ui.Logger as LogUtils
import kotlin.math.max

/**
 * Handles touch events on the camera preview for focus control.
 * May handle lifecycle of the provided [movementTracker] as well, if deemed necessary.
 */
internal class TapToFocusHandler(
    private val displayMetrics: DisplayMetrics,
    private val movementTracker: ShakeDetector,
    private val cameraCallback: CameraCallback
) {
    private var focusInProgress: Boolean = false
    // never cleared, so touch events are currently consumed without focusing
    private var bypassTouch = true

    internal companion object {
        /**
         * The radius is in sensor pixels, so the metering rectangle is 300x300 and its corner is
         * clamped at 0.
         */
        private const val FOCUS_RADIUS = 150
    }

    internal fun resetMovement() {
        movementTracker.stopListening()
    }

    /**
     * Process a touch event and perform autofocus
     * @param event The MotionEvent from a touch event
     * @return true if the event was handled
     */
    //todo i don't like this, (hidden) state dependencies are not good
    fun handleTouch(event: MotionEvent): Boolean {
        if (bypassTouch) {
            return true
        }

        // Only the initial press starts focusing; moves and lifts are left unhandled.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        // Taps during a pending focus are swallowed rather than passed on.
        if (focusInProgress) return true
        val cameraInfo = cameraCallback.cameraInfo ?: return false

        // Get sensor dimensions
        val activeRegion =
            cameraInfo.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        if (activeRegion == null)
            return false

        // Convert touch coordinates to sensor coordinates
        // Map the touch coordinates to sensor coordinates
        val sensorX = (event.x / displayMetrics.widthPixels * activeRegion.height()).toInt()
        // Axes are swapped: screen x scales onto sensor height and screen y onto sensor width. For
        // example, with a width of 1080 px and a sensor height of 3000, x=540 gives sensorX=1500.
        val sensorY = (event.y / displayMetrics.heightPixels * activeRegion.width()).toInt()

        // Create metering rectangle for the focus area
        val meteringRect = MeteringRectangle(
            max(sensorY - FOCUS_RADIUS, 0),
            max(sensorX - FOCUS_RADIUS, 0),
            FOCUS_RADIUS * 2,
            FOCUS_RADIUS * 2,
            MeteringRectangle.METERING_WEIGHT_MAX - 1
        )

        val builder = cameraCallback.captureRequestBuilder
        if (builder == null)
            return false
        val captureSession = cameraCallback.cameraCaptureSession
        if (captureSession == null)
            return false

        // TODO: focus on human body instead of point, clarification needed
        // Set up auto-focus capture callback
        val callback =
            object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    super.onCaptureCompleted(session, request, result)
                    focusInProgress = false
                    // Only the tagged focus request restores the repeating preview.
                    if (request.tag === "focus") {
                        // Reset AF trigger after focus complete
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, null)
                        captureSession.setRepeatingRequest(builder.build(), null, null)
                    }
                }

                override fun onCaptureFailed(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    failure: CaptureFailure
                ) {
                    super.onCaptureFailed(session, request, failure)
                    LogUtils.log("Manual AF failure: $failure")
                    focusInProgress = false
                }
            }

        // Start the focus operation
        captureSession.stopRepeating()
        // Cancel any ongoing focus and switch autofocus off
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)

        // This capture sends the cancel trigger with AF off, clearing earlier focus state before
        // the new regions apply.
        captureSession.capture(builder.build(), callback, null)

        // Apply metering and focus settings
        val maxFocus = cameraInfo.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)

        // Regions are set only when the device reports support for at least one AF region.
        if (maxFocus != null && maxFocus >= 1) {
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(meteringRect))
        }

        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
        builder.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_AUTO
        )
        builder.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CaptureRequest.CONTROL_AF_TRIGGER_START
        )
        builder.setTag("focus")
        captureSession.capture(builder.build(), callback, null)
        // The flag is cleared by either callback, on completion or failure.
        focusInProgress = true
        movementTracker.startListening()
        // A shake re-sends the AF start trigger on the repeating preview, refocusing after
        // movement. Listening stops after the first shake.
        movementTracker.onShake = {
            movementTracker.stopListening()
            builder.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_START
            )
            captureSession.setRepeatingRequest(builder.build(), null, null)
        }
        return true
    }

}
