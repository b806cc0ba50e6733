/*
 * Decompresses zlib data from one ByteReader into another with a given Inflater, growing the
 * output buffer while it works.
 */
package media

import java.util.zip.DataFormatException
import java.util.zip.Inflater

object MediaUtil {
    /**
     * Inflates the bytes left in input into output; false when they are not complete zlib data.
     */
    @JvmStatic
    fun inflate(input: ByteReader, output: ByteReader, inflater: Inflater): Boolean {
        if (input.bytesLeft() <= 0) {
            return false
        }
        // A too-small output starts at twice the input: 100 bytes left and a 50-byte buffer gives
        // 200.
        if (output.data.size < input.bytesLeft()) {
            output.ensureCapacity(input.bytesLeft() * 2)
        }
        inflater.setInput(input.data, input.position, input.bytesLeft())
        try {
            var outputSize = 0
            while (true) {
                outputSize += inflater.inflate(output.data, outputSize, output.data.size - outputSize)
                if (inflater.finished()) {
                    output.reset(outputSize, output.data)
                    return true
                }
                // A dictionary request or truncated input cannot finish, so the loop stops here
                // instead of spinning.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false
                }
                // A full buffer doubles before the next pass, so inflate always has room to write.
                if (outputSize == output.data.size) {
                    output.ensureCapacity(output.data.size * 2)
                }
            }
        } catch (e: DataFormatException) {
            return false
        } finally {
            // Resetting in finally readies the inflater for the next call, whatever the outcome.
            inflater.reset()
        }
    }
}
