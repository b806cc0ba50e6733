/*
 * Reads single bytes, 16-bit values and fixed-length blocks from an InputStream, or skips a count
 * of bytes, turning an early end of stream into an IOException carrying the caller's message.
 * read2Bytes builds on readByte, while the block read and the skip loop until the full length is
 * done.
 */
package binary

import imaging.ImagingException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteOrder

/** Reads fixed-size fields from a stream, failing with the given message when it ends early. */
object BinaryFunctions {
    @JvmStatic
    @Throws(IOException::class)
    fun readByte(stream: InputStream, exception: String): Int {
        val value = stream.read()
        if (value < 0) {
            throw IOException(exception)
        }
        return value
    }

    @JvmStatic
    @Throws(IOException::class)
    fun read2Bytes(stream: InputStream, exception: String, byteOrder: ByteOrder): Int {
        val first = readByte(stream, exception)
        val second = readByte(stream, exception)
        // In big-endian order the first byte is the high one, so bytes 0x12 then 0x34 give 0x1234;
        // in little-endian order they give 0x3412.
        return if (byteOrder == ByteOrder.BIG_ENDIAN) (first shl 8) or second else (second shl 8) or first
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(stream: InputStream, length: Int, exception: String): ByteArray {
        val bytes = ByteArray(length)
        var total = 0
        while (total < length) {
            // A single read may return fewer bytes than asked, so the loop continues from the
            // running total until length bytes are in.
            val read = stream.read(bytes, total, length - total)
            if (read < 0) {
                throw IOException(exception)
            }
            total += read
        }
        return bytes
    }

    @JvmStatic
    @Throws(IOException::class)
    fun skipBytes(stream: InputStream, length: Int, exception: String) {
        var total = 0L
        while (total < length) {
            val skipped = stream.skip(length - total)
            // A skip of zero also throws, so a stream that stops advancing ends the loop with an
            // error instead of spinning.
            if (skipped <= 0) {
                throw IOException(exception)
            }
            total += skipped
        }
    }
}
