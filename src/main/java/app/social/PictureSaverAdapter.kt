package app.social

import errors.ErrorInfo
import app.events.ViewState
import tv.subs.android.ui.camera.MediaFileSaver

/**
 * An adapter that converts exceptions from the API used by camera to [ViewState]s.
 */
class PictureSaverAdapter(
        private val cameraPictureSaver: MediaFileSaver
) : PictureSaver {
    /**
     * Any exception from the copy becomes Failure, so callers never see a throw.
     */
    override suspend fun savePicture(sourceUri: String, filename: String) =
            try {
                cameraPictureSaver.copyFileToCache(sourceUri, filename)

                // Idle is returned only after the copy completes.
                ViewState.Idle
            } catch (e: Exception) {
                ViewState.Failure(ErrorInfo(e))
            }
}
