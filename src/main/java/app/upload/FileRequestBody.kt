/*
 * Streams a file's bytes as an OkHttp request body. Every writeTo opens a new FileInputStream and
 * keeps it, so close() can reach the latest one.
 */
package app.upload

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class FileRequestBody(
    private val file: File,
    // Optional MIME type for the specified file. Can be null.
    private val contentType: MediaType? = null
) : RequestBody() {
    private var stream: InputStream? = null

    @Throws(IOException::class)
    fun close() {
        // Does nothing if writeTo has not run yet.
        stream?.close()
    }

    override fun contentLength() = file.length()

    override fun contentType() = contentType

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        stream = FileInputStream(file)
        stream!!.source().use { sink.writeAll(it) }
    }
}
