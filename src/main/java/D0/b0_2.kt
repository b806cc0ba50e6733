/*
 * Forwards all stored values plus the composer from p1 to D2_2.d, setting the lowest bit of l
 * before G0.b_2.k and passing m unchanged; p2 is ignored.
 */
package D0

import kotlin.jvm.internal.Lambda

class b0_2(
    @JvmField val c: Function0<*>,
    @JvmField val d: S0.r_2,
    @JvmField val e: Boolean,
    @JvmField val f: Z0.Q_2,
    @JvmField val g: W_2,
    @JvmField val h: Z_2,
    @JvmField val i: f0.x_2,
    @JvmField val j: j0.j_2,
    @JvmField val k: Function3<*, *, *, *>,
    @JvmField val l: Int,
    @JvmField val m: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        D2_2.d(c, d, e, f, g, h, i, j, k, p1 as G0.m_2, G0.b_2.k(l or 1), m)
        return Unit
    }
}
