package bits

import media.ByteReader

/** Reads bits, most significant first, from the bytes a byte reader has left. */
class BitReader {
    private var data = ByteArray(0)
    private var byteOffset = 0
    private var bitOffset = 0
    private var byteLimit = 0

    /** Reads from the reader's position to its limit. */
    fun reset(reader: ByteReader) {
        data = reader.data
        byteOffset = reader.position
        bitOffset = 0
        byteLimit = reader.limit
    }

    fun bitsLeft(): Int = (byteLimit - byteOffset) * 8 - bitOffset

    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            val bit = (data[byteOffset].toInt() shr (7 - bitOffset)) and 1
            value = (value shl 1) or bit
            bitOffset++
            if (bitOffset == 8) {
                bitOffset = 0
                byteOffset++
            }
        }
        return value
    }

    /** Moves to the start of the next byte, unless already at one. */
    fun byteAlign() {
        if (bitOffset != 0) {
            bitOffset = 0
            byteOffset++
        }
    }
}
