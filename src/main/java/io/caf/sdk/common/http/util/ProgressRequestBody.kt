/*
 * Writes a byte array as the body of an HTTPS request and reports upload progress through a
 * callback. writeTo turns on output, sets Content-Length from the array size, then writes through
 * a wrapping stream. After each write, the wrapper adds to its running count and passes that count
 * and the total to the listener. Closing the wrapper also closes the connection's output stream.
 */
package io.caf.sdk.common.http.util

import java.io.IOException
import java.io.OutputStream
import javax.net.ssl.HttpsURLConnection

class ProgressRequestBody(
    private val data: ByteArray,
    private val listener: (bytesSent: Long, totalBytes: Long) -> Unit,
) {

    @Throws(IOException::class)
    fun writeTo(connection: HttpsURLConnection) {
        // Must be set before outputStream is requested below, since the connection only allows
        // writing a body once output is enabled.
        connection.doOutput = true
        connection.setRequestProperty(CONTENT_LENGTH_KEY, data.size.toString())
        ProgressStream(connection.outputStream, data.size.toLong()).use { out ->
            out.write(data)
        }
    }

    private inner class ProgressStream(
        private val stream: OutputStream,
        private val totalBytes: Long,
    ) : OutputStream() {
        private var bytesSent = 0L

        override fun write(b: Int) {
            stream.write(b)
            bytesSent++
            listener(bytesSent, totalBytes)
        }

        override fun write(data: ByteArray, off: Int, len: Int) {
            stream.write(data, off, len)
            bytesSent += if (len < data.size) len.toLong() else data.size.toLong()
            listener(bytesSent, totalBytes)
        }

        override fun flush() = stream.flush()

        override fun close() = stream.close()
    }

    private companion object {
        const val CONTENT_LENGTH_KEY = "Content-Length"
    }
}
