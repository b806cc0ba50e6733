/*
 * Tracks a bit position over the array; reads and skips both advance it and throw
 * IllegalStateException past the end.
 */
package I3

// Reads a byte array bit by bit, most significant bit first.
class BitReader(private val data: ByteArray) {
    private var position = 0

    fun bitsLeft(): Int = data.size * 8 - position

    fun readBit(): Boolean {
        check(position < data.size * 8) { "No bits left" }
        val bit = (data[position / 8].toInt() shr (7 - position % 8)) and 1
        position++
        return bit == 1
    }

    fun readBits(count: Int): Int {
        var value = 0
        // Bits are shifted in from the right: for 0xA0 (10100000), readBits(3) reads 1, 0, 1 and
        // returns 5.
        repeat(count) { value = (value shl 1) or (if (readBit()) 1 else 0) }
        return value
    }

    fun skipBit() {
        skipBits(1)
    }

    fun skipBits(count: Int) {
        check(count <= bitsLeft()) { "No bits left" }
        position += count
    }
}
