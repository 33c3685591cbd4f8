/*
 * Adds progress reporting to a FileRequestBody and lets callers close the file stream opened by
 * its latest write.
 */
package app.upload

import java.io.IOException

open class CloseableFileBody(
    private val fileBody: FileRequestBody,
    listener: ProgressRequestBody.ProgressListener
) : ProgressRequestBody(fileBody, listener) {

    @Throws(IOException::class)
    fun closeFileBody() {
        fileBody.close()
    }
}
