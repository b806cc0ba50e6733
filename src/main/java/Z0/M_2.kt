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

    /**
     * A colour of [space]: an sRGB colour (id 0) as its ARGB bytes in the high 32 bits; any other
     * as three half-float components, a 10-bit alpha and the space's id.
     */
    @JvmStatic
    fun b(x: Float, y: Float, z: Float, alpha: Float, space: a1.c_2): Long {
        if (space.id == 0) {
            fun byte(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toInt().toLong()
            return ((byte(alpha) shl 24) or (byte(x) shl 16) or (byte(y) shl 8) or byte(z)) shl 32
        }
        val a = (alpha.coerceIn(0f, 1f) * 1023f + 0.5f).toInt().toLong()
        return ((Half.toHalf(x).toLong() and 0xffff) shl 48) or
            ((Half.toHalf(y).toLong() and 0xffff) shl 32) or
            ((Half.toHalf(z).toLong() and 0xffff) shl 16) or
            ((a and 0x3ff) shl 6) or (space.id.toLong() and 0x3f)
    }

    /** The components of a packed colour: red (or x), green, blue, alpha. */
    @JvmStatic
    fun components(color: Long): FloatArray {
        if ((color and 0x3f) == 0L) {
            val argb = (color ushr 32).toInt()
            return floatArrayOf(
                ((argb shr 16) and 0xff) / 255f, ((argb shr 8) and 0xff) / 255f,
                (argb and 0xff) / 255f, ((argb ushr 24) and 0xff) / 255f
            )
        }
        return floatArrayOf(
            Half.toFloat((color shr 48).toShort()), Half.toFloat((color shr 32).toShort()),
            Half.toFloat((color shr 16).toShort()), ((color shr 6) and 0x3ff).toFloat() / 1023f
        )
    }

    /** [foreground] composited over [background], in the background's colour space. */
    @JvmStatic
    fun l(foreground: Long, background: Long): Long {
        val space = a1.d_2.byId((background and 0x3f).toInt()) ?: return foreground
        val fg = components(s_2.a(foreground, space))
        val bg = components(background)
        val fgA = fg[3]
        val a = fgA + bg[3] * (1f - fgA)
        fun component(i: Int) = if (a == 0f) 0f else (fg[i] * fgA + bg[i] * bg[3] * (1f - fgA)) / a
        return b(component(0), component(1), component(2), a, space)
    }
}
