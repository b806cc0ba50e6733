/*
 * Holds one of two argument lists and, when invoked with a composer, replays it into a composable
 * call. The constructor taking the S0.r_2 first sets c to 0 and calls D2_2.c, and the other
 * constructor sets c to 1 and calls J2_2.b. The second argument of invoke is ignored.
 */
package D0

import kotlin.jvm.internal.Lambda

/** Restarts one of two composables; [c] picks which one. */
@Suppress("UNCHECKED_CAST")
class a0_2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val c: Int
    @JvmField val d: Int
    @JvmField val f: Any?
    @JvmField val g: Any?
    @JvmField val h: Any?
    @JvmField val i: Any?
    @JvmField val j: Any?
    @JvmField val k: Function<*>
    /**
     * Its role depends on the branch: for c = 0 it is passed through unchanged as the last
     * argument, and for c = 1 it is the value whose lowest bit is set before G0.b_2.k.
     */
    @JvmField val e: Int

    constructor(
        d: Int,
        f: Function2<*, *, *>,
        g: O0.o_2,
        h: Function2<*, *, *>,
        i: Function2<*, *, *>,
        j: l0.J0_2,
        k: Function2<*, *, *>,
        e: Int
    ) : super(2) {
        // In this branch d is the leading plain argument, and e gets the bit.
        this.c = 1
        this.d = d
        this.f = f
        this.g = g
        this.h = h
        this.i = i
        this.j = j
        this.k = k
        this.e = e
    }

    constructor(
        f: S0.r_2,
        g: Z0.Q_2,
        h: W_2,
        i: Z_2,
        j: f0.x_2,
        k: Function3<*, *, *, *>,
        d: Int,
        e: Int
    ) : super(2) {
        this.c = 0
        this.f = f
        this.g = g
        this.h = h
        this.i = i
        this.j = j
        this.k = k
        this.d = d
        this.e = e
    }

    override fun invoke(receiver: Any?, p1: Any?): Any? = when (c) {
        0 -> {
            val composer = receiver as G0.m_2
            // d has its lowest bit forced on before G0.b_2.k, so 4 becomes 5 and 5 stays 5.
            D2_2.c(
                f as S0.r_2,
                g as Z0.Q_2,
                h as W_2,
                i as Z_2,
                j as f0.x_2,
                k as Function3<*, *, *, *>,
                composer,
                G0.b_2.k(d or 1),
                e
            )
            Unit
        }
        else -> {
            val composer = receiver as G0.m_2
            J2_2.b(
                d,
                f as Function2<*, *, *>,
                g as O0.o_2,
                h as Function2<*, *, *>,
                i as Function2<*, *, *>,
                j as l0.J0_2,
                k as Function2<*, *, *>,
                composer,
                G0.b_2.k(e or 1)
            )
            Unit
        }
    }
}
