package Z0

/** A colour, packed as [M_2.b] packs it. */
class s_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is s_2 && other.a == a
    override fun hashCode(): Int = a.hashCode()

    companion object {
        /** The packed colour [color] converted into [destination]. */
        @JvmStatic
        fun a(color: Long, destination: a1.c_2): Long {
            val id = (color and 0x3f).toInt()
            if (id == destination.id) return color
            val source = a1.d_2.byId(id) ?: return color
            val v = M_2.components(color)
            val out = destination.fromLinear(source.toLinear(v))
            return M_2.b(out[0], out[1], out[2], v[3], destination)
        }
    }
}
