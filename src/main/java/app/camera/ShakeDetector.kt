/*
 * Watches rotation-vector readings and calls onShake when the device turns far enough from a
 * baseline. startListening registers the listener, and the first reading after that becomes the
 * baseline. Each later reading is compared with the baseline, and stopListening unregisters and
 * drops it.
 */
package app.camera

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class ShakeDetector(
	private val sensorManager: SensorManager
) : SensorEventListener {

	private var lastValues: FloatArray? = null
	private var threshold = 0.3926991f
	private var listening = false
	var onShake: (() -> Unit)? = null

	fun startListening(threshold: Float = 0.3926991f) {
		this.threshold = threshold
		val sensor =
			sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
		sensorManager.registerListener(
			this,
			sensor,
			SensorManager.SENSOR_DELAY_NORMAL
		)
		listening = true
	}

	fun stopListening() {
		if (!listening) return
		sensorManager.unregisterListener(this)
		lastValues = null
		listening = false
	}

	override fun onSensorChanged(event: SensorEvent) {
		if (lastValues == null) {
			lastValues = event.values.clone()
			return
		}
		// The baseline stays fixed between shakes, so slow turning also adds up until the summed
		// difference passes threshold.
		val sum = (0 until event.values.size)
			.map { abs(lastValues!![it] - event.values[it]) }
			.sum()
		if (sum > threshold) {
			onShake?.invoke()
			lastValues = null
		}
	}

	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
