/*
 * Uploads a local file with an HTTP PUT through OkHttp and reports progress as a percentage.
 * upload() wraps the file in a CloseableFileBody and remembers it in currentCall so stop() can
 * close it mid-transfer. It then runs the blocking call on the IO dispatcher.
 */
package app.media2

import app.upload.CloseableFileBody
import app.upload.FileRequestBody
import app.upload.ProgressRequestBody
import services.ClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

class FileUploader(private val okHttpClient: OkHttpClient) : ClientHolder {

    private val client: OkHttpClient
        get() = okHttpClient

    private var currentCall: CloseableFileBody? = null

    override suspend fun upload(
        filePath: String,
        url: String,
        listener: ClientHolder.UploadProgressListener?
    ): Boolean {
        val progressListener = UploadProgressForwarder(listener)
        val body = CloseableFileBody(FileRequestBody(File(filePath)), progressListener)

        val request = Request.Builder()
            .url(url)
            .put(body)
            .build()
        currentCall = body
        return withContext(Dispatchers.IO) {
            // Returns true only for a successful (2xx) status; use closes the response, and
            // exceptions from execute() reach the caller.
            client.newCall(request).execute().use { it.isSuccessful }
        }
    }

    class UploadProgressForwarder(private val listener: ClientHolder.UploadProgressListener?) :
        ProgressRequestBody.ProgressListener {
        override fun onProgress(bytesWritten: Long, contentLength: Long) {
            // For example, 512 of 2048 bytes gives 25.0.
            val progress = (bytesWritten * 100.0 / contentLength)
            listener?.onProgress(progress)
        }
    }

    override fun stop() {
        currentCall?.closeFileBody()
    }
}
