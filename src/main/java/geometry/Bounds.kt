package geometry

/** A rectangle. */
data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /** Moved by an offset packed as two float bit patterns (x high, y low). */
    fun translate(offset: Long): Bounds {
        val dx = Float.fromBits((offset ushr 32).toInt())
        val dy = Float.fromBits((offset and 0xffffffffL).toInt())
        return Bounds(left + dx, top + dy, right + dx, bottom + dy)
    }
}
