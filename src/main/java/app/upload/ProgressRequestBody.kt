/*
 * Wraps another request body and reports upload progress. writeTo sends the delegate's output
 * through a counting sink, which calls the listener after each chunk with the running total and
 * the delegate's length.
 */
package app.upload

import java.io.IOException

import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

open class ProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: ProgressListener
) : RequestBody() {

    @Throws(IOException::class)
    override fun contentLength() = delegate.contentLength()

    override fun contentType() = delegate.contentType()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // Pushes bytes still held in the buffer through the counting sink; without this the last
        // bytes are neither written nor reported.
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        /**
         * Restarts at 0 on each writeTo, because each call makes a new CountingSink.
         */
        private var bytesWritten = 0L
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // For example, chunks of 8192 and 1808 bytes on a 10000-byte body report (8192, 10000)
            // and then (10000, 10000).
            listener.onProgress(bytesWritten, contentLength())
        }
    }

    interface ProgressListener {
        @Throws(IOException::class)
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }
}
