/*
 * Branches 0 and 1 call d and return true; any other c returns d's number clamped to 0..1, e.g.
 * 1.3 gives 1f.
 */
package D0

import kotlin.jvm.internal.Lambda

class a2_2(@JvmField val d: Function0<*>, @JvmField val c: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (c) {
        0 -> {
            d.invoke()
            true
        }
        1 -> {
            d.invoke()
            true
        }
        else -> (d.invoke() as Number).toFloat().coerceIn(0f, 1f)
    }
}
