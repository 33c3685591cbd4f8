/*
 * Creates uniquely named temporary .mp4 files in the app's external movies directory.
 */
package app.camera

import android.content.Context
import android.os.Environment
import java.io.File

open class VideoFileFactory(private val context: Context) {

    /**
     * The directory is resolved on first use; if it is null, createTempFile falls back to the
     * system temp directory.
     */
    private val directory by lazy { context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) }

    fun createTempVideoFile(): File {
        return File.createTempFile("up_video_", ".mp4", directory)
    }
}
