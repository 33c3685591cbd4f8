/*
 * Holds one MediaActionSound from createSound until releaseSound releases it and clears the field.
 */
package app.camera

import android.media.AudioManager
import android.media.MediaActionSound

class ShutterSoundPlayer(audioManager: AudioManager) {

	private var shutterSound: MediaActionSound? = null

	fun createSound() {
		shutterSound = MediaActionSound()
	}

	fun releaseSound() {
		shutterSound?.release()
		shutterSound = null
	}
}
