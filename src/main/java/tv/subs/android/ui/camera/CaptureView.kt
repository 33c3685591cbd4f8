/*
 * Declares what a capture screen must offer: a readable and writable capture state, plus callbacks
 * the capture flow invokes for the shutter, starting and stopping recording, saving to the
 * gallery, showing dialogs and errors, showing a pending upload, and finishing.
 */
package tv.subs.android.ui.camera

import java.io.File
import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp

interface CaptureView {
    /**
     * The screen is idle in WAIT, prepares a picture or a video, or is recording.
     */
    enum class CaptureState {
        WAIT,
        PREPARING_PICTURE,
        PREPARING_VIDEO,
        RECORDING_VIDEO
    }
    var captureState: CaptureState
    fun showGalleryThumbnail(itemUri: String)
    fun adjustContainer()
    fun capturePreview()
    fun finish()
    fun showPendingUpload(upload: PendingUp)
    fun resetShutter()
    fun showInfoDialog()
    fun showNsfwDialog()
    fun showErrorMessage()
    fun saveToGallery(path: String, isVideo: Boolean)
    /**
     * Unlike saveToGallery, this also carries the media orientation.
     */
    fun onMediaReady(path: String, orient: Media.Orientation, isVideo: Boolean)
    fun stopRecording()
    fun startRecording(videoFile: File)
}
