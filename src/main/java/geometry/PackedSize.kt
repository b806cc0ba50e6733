package geometry

/** A width and height packed in one long as two float bit patterns (width high, height low). */
class PackedSize(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun width(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        @JvmStatic
        fun height(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
    }
}
