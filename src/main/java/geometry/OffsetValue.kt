package geometry

/** An offset: x in the high 32 bits of [packed], y in the low 32, each a float's bits. */
class OffsetValue(@JvmField val packed: Long) {
    companion object {
        private fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long) = Float.fromBits(packed.toInt())

        /** Both components of [packed] times [factor]. */
        @JvmStatic
        fun times(factor: Float, packed: Long): Long = pack(x(packed) * factor, y(packed) * factor)

        /** [packed] with one component replaced by [value]: [keep] 1 keeps x (y is replaced), 2 keeps y. */
        @JvmStatic
        fun copyWith(keep: Int, value: Float, packed: Long): Long =
            if (keep == 1) pack(x(packed), value) else pack(value, y(packed))
    }
}
