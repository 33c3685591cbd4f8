/*
 * Converts a drag distance into digital zoom by shrinking the crop region taken from the sensor's
 * active array and resending the repeating capture request; it does nothing without camera info or
 * a request builder.
 */
package app.camera

import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import app.ui.displayMetrics
import kotlin.math.abs

class ZoomController internal constructor(
	context: Context,
	private val cameraCallback: CameraCallback
) {

	private val screenHeight = context.displayMetrics.heightPixels

	fun applyZoom(zoom: Float) {
		val cameraInfo = cameraCallback.cameraInfo ?: return
		val mCropRegion = cameraInfo.get(
			CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE
		) ?: return
		var maxZoom =
			cameraInfo.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
				?: -1f
		// Positive input means no zoom; with screen height 2000, max zoom 4 and input -500 the
		// level is 500*4/1000+1 = 3, so a 3000-wide area loses 2000 and becomes the rect from 1000
		// to 2000. Half a screen or more is capped at maxZoom.
		val zoomLevel: Float = if (zoom > 0) {
			1f
		} else {
			val distance = abs(zoom)
			val fraction = if (distance >= screenHeight / 2) {
				maxZoom
			} else {
				(distance * maxZoom / (screenHeight / 2).toFloat())
			} + 1
			if (fraction > maxZoom) maxZoom else fraction
		}
		val ratio = 1f / zoomLevel
		val croppedWidth = mCropRegion.width() - Math.round(mCropRegion.width() * ratio)
		val croppedHeight = mCropRegion.height() - Math.round(mCropRegion.height() * ratio)
		val newCropRegion = Rect(
			croppedWidth / 2,
			croppedHeight / 2, mCropRegion.width() - croppedWidth / 2,
			mCropRegion.height() - croppedHeight / 2
		)
		cameraCallback.captureRequestBuilder?.apply {
			set(CaptureRequest.SCALER_CROP_REGION, newCropRegion)
			cameraCallback.cameraCaptureSession?.setRepeatingRequest(build(), null, null)
		}

	}
}
