/*
 * Two packed sizes are the same only when their raw Longs are equal.
 */
package units

object IntSizes {
    @JvmStatic
    fun same(a: Long, b: Long): Boolean = a == b
}
