package Y0

/** A packed offset (two floats in one long, [a]); the unspecified value is 9205357640488583168. */
class e_2(@JvmField val a: Long) {
    companion object {
        /** True when either coordinate of the packed [value] is NaN. */
        @JvmStatic
        fun e(value: Long): Boolean {
            val x = java.lang.Float.intBitsToFloat((value ushr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((value and 0xFFFFFFFFL).toInt())
            return x.isNaN() || y.isNaN()
        }
    }
}
