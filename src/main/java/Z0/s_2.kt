package Z0

import android.util.Half

/** A colour, packed as [M_2.b] packs it. */
class s_2(@JvmField val value: Long) {
    override fun equals(other: Any?): Boolean = other is s_2 && other.value == value
    override fun hashCode(): Int = value.hashCode()

    companion object {
        /** The packed colour [color] converted into [destination]. */
        @JvmStatic
        fun a(color: Long, destination: a1.c_2): Long {
            val id = (color and 0x3f).toInt()
            if (id == destination.id) return color
            val source = a1.d_2.byId(id) ?: return color
            val v = floatArrayOf(
                Half.toFloat((color shr 48).toShort()),
                Half.toFloat((color shr 32).toShort()),
                Half.toFloat((color shr 16).toShort())
            )
            val out = destination.fromLinear(source.toLinear(v))
            val alpha = ((color shr 6) and 0x3ff).toFloat() / 1023f
            return M_2.b(out[0], out[1], out[2], alpha, destination)
        }
    }
}
