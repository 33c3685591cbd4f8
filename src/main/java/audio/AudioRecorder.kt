/*
 * Wraps a MediaRecorder that records the microphone to an AAC MPEG-4 file, building a fresh
 * recorder lazily on start and freeing it on stop or release. Two flags track state: needsPrepare
 * means no live recorder exists, and isStarted means recording is running.
 */
package audio

import android.media.MediaRecorder
import app.ui.Logger as LogUtils

class AudioRecorder(private val fileName: String) {

    private lateinit var mediaRecorder: MediaRecorder
    private var isStarted = false
    private var needsPrepare = true

    private fun prepare() {
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(fileName)
            prepare()
        }
        needsPrepare = false
    }

    fun release() {
        if (!needsPrepare) {
            mediaRecorder.release()
        }
        isStarted = false
        needsPrepare = true
    }

    fun start() {
        if (needsPrepare) {
            prepare()
        }
        if (isStarted) {
            stop()
        }
        mediaRecorder.start()
        isStarted = true
    }

    fun stop() {
        if (isStarted) {
            // MediaRecorder.stop throws RuntimeException when nothing usable was recorded; here
            // that is logged, and release still runs in finally.
            try {
                mediaRecorder.stop()
                mediaRecorder.reset()
            } catch (e: RuntimeException) {
                LogUtils.logVerbose(e.message)
            } finally {
                release()
            }
        } else {
            release()
        }
    }
}
