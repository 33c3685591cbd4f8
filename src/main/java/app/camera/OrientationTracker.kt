/*
 * Wraps an OrientationEventListener so that callers can register for coarse device orientation.
 * The sensor callback sorts each angle into one of four Media.Orientation values, stores the
 * result in the public orientation property and then pushes it to every registered listener. The
 * sensor is enabled when a new listener is added and disabled once the last one is removed, so
 * registration controls whether the sensor runs.
 */
package app.camera

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import tv.subs.android.model.Media

class OrientationTracker(private val context: Context) {

    interface OrientationListener {
        fun onOrientationChanged2(orientation: Media.Orientation)
    }

    /**
     * Holds the last computed orientation and stays Portrait until the first sensor callback
     * arrives.
     */
    var orientation: Media.Orientation = Media.Orientation.Portrait

    private val listeners = mutableListOf<OrientationListener>()
    private val orientationListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        // For example, an angle of 90 gives LandscapeRight, 180 gives UpsideDown, 270 gives
        // LandscapeLeft, and 10 or 330 gives Portrait.
        override fun onOrientationChanged(orientation: Int) {
            // Maps the sensor angle in degrees to a device orientation; unknown angles fall back to portrait
            val newOrientation = when (orientation) {
                in 61..150 -> {
                    Media.Orientation.LandscapeRight
                }
                in 151..210 -> {
                    Media.Orientation.UpsideDown
                }
                in 211..299 -> {
                    Media.Orientation.LandscapeLeft
                }
                in 300..360, in 0..60 -> {
                    Media.Orientation.Portrait
                }
                else -> {
                    Media.Orientation.Portrait
                }
            }
            // The property is updated before listeners are called, so a listener that reads
            // orientation sees the new value.
            this@OrientationTracker.orientation = newOrientation
            listeners.forEach {
                it.onOrientationChanged2(newOrientation)
            }
        }
    }

    fun removeListener(listener: OrientationListener) {
        listeners.remove(listener)
        // The sensor is disabled only when the list is empty, so removing a listener while others
        // remain keeps it running.
        if (listeners.isEmpty()) {
            orientationListener.disable()
        }
    }

    fun addListener(listener: OrientationListener) {
        // A listener that is already registered is ignored, and enable() runs for each newly added
        // listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            orientationListener.enable()
        }
    }
}
