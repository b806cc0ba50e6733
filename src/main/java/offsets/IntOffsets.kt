package offsets

/** Integer offsets: x in the high 32 bits, y in the low 32. */
object IntOffsets {
    /** The sum of two offsets, component by component. */
    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
