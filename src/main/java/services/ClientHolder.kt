/*
 * Uploads a file to a URL with optional progress callbacks; stop halts it.
 */
package services

interface ClientHolder {

    suspend fun upload(filePath: String, url: String, listener: UploadProgressListener?): Boolean

    fun stop()

    interface UploadProgressListener {

        fun onProgress(progress: Double)
    }
}
