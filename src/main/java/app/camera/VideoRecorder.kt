/*
 * Drives a MediaRecorder that records microphone audio and video drawn onto a surface into an
 * MPEG-4 file. prepareRecording must run first, because it builds and prepares the recorder, and
 * only then does surface return the input surface for the camera to draw into. startRecording then
 * begins capture, and stopRecording stops the recorder, releases it and clears it. Encoding
 * parameters come from one camcorder profile that is chosen once for the class.
 */
package app.camera

import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.view.Surface
import koin.KoinComponent
import tv.subs.android.model.Media
import java.io.File
import java.io.IOException

class VideoRecorder : KoinComponent {

    companion object {

        /**
         * Uses the highest of 1080p, 720p and 480p that the device reports and otherwise falls
         * back to QUALITY_HIGH; it is evaluated once for all instances.
         */
        private val profile = when {
            CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P) -> CamcorderProfile.get(CamcorderProfile.QUALITY_1080P)
            CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P) -> CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
            CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P) -> CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
            else -> CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        }
    }

    private var recorder: MediaRecorder? = null

    /**
     * Null until prepareRecording succeeds, and null again after stopRecording.
     */
    val surface: Surface?
        get() = recorder?.surface

    @Throws(IOException::class)
    fun prepareRecording(videoFile: File, deviceOrientation: Media.Orientation, sensorRotation: Int) {
        // For example, a device rotation of 90 with a sensor rotation of 270 gives 0, and 90 with
        // 90 gives 180.
        val resultRotation = (deviceOrientation.clockwiseRotation + sensorRotation) % 360
        // MediaRecorder setters depend on order: sources come before the output format, the format
        // before the file and encoders, and prepare comes last.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(videoFile.absolutePath)
            setOrientationHint(resultRotation)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioSamplingRate(profile.audioSampleRate)
            setAudioEncodingBitRate(profile.audioBitRate)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setVideoEncodingBitRate(profile.videoBitRate)
            setVideoFrameRate(profile.videoFrameRate)
            setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight)
            prepare()
        }
    }

    /**
     * Does nothing when no recorder is prepared.
     */
    fun startRecording() = recorder?.start()

    fun stopRecording() {
        recorder?.apply {
            // stop() can throw, and the finally block still resets and releases the recorder
            // before the exception propagates.
            try {
                stop()
            } finally {
                reset()
                release()
                recorder = null
            }
        }
        recorder = null
    }
}
