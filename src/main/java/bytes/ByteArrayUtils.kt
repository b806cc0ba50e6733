package bytes

import logging.InternalLogger

object ByteArrayUtils {
    /** The parts joined by [separator], between [prefix] and [suffix]. */
    @JvmStatic
    fun joinBytes(
        parts: List<ByteArray>,
        separator: ByteArray,
        prefix: ByteArray,
        suffix: ByteArray,
        logger: InternalLogger
    ): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        out.write(prefix)
        parts.forEachIndexed { index, part ->
            if (index > 0) out.write(separator)
            out.write(part)
        }
        out.write(suffix)
        return out.toByteArray()
    }

    /** The bytes [start] until [end] of [bytes]; empty when the range lies outside them. */
    @JvmStatic
    fun sliceBytes(start: Int, end: Int, bytes: ByteArray): ByteArray =
        if (start < 0 || end > bytes.size || start > end) ByteArray(0) else bytes.copyOfRange(start, end)
}
