package app.social

import app.events.ViewState

/**
 * An API to save a picture.
 */
interface PictureSaver {
    /**
     * Save a picture from a source.
     *
     * @param sourceUri Where to get the information which should be saved.
     * @param filename The name to call this file.
     * @return [ViewState.Idle] if the operation completed successfully, otherwise [ViewState.Failure].
     */
    suspend fun savePicture(sourceUri: String, filename: String): ViewState
}
