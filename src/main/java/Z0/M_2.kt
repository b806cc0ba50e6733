package Z0

import android.util.Half

/** Packing helpers for colours, transform origins and compositing strategies. */
object M_2 {
    /** The centre transform origin (0.5, 0.5) packed as two float bits. */
    @JvmField
    val CENTER: Long = (java.lang.Float.floatToRawIntBits(0.5f).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(0.5f).toLong() and 0xffffffffL)

    /** Whether two compositing strategies are the same. */
    @JvmStatic
    fun r(a: Int, b: Int): Boolean = a == b

    /** A colour of [space]: three half-float components, a 10-bit alpha and the space's id. */
    @JvmStatic
    fun b(x: Float, y: Float, z: Float, alpha: Float, space: a1.c_2): Long {
        val a = (alpha.coerceIn(0f, 1f) * 1023f + 0.5f).toInt().toLong()
        return ((Half.toHalf(x).toLong() and 0xffff) shl 48) or
            ((Half.toHalf(y).toLong() and 0xffff) shl 32) or
            ((Half.toHalf(z).toLong() and 0xffff) shl 16) or
            ((a and 0x3ff) shl 6) or (space.id.toLong() and 0x3f)
    }
}
