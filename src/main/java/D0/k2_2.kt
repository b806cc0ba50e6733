package D0

/** Helpers of the expand/collapse scale: the top-centre origin [c], the scaled [d] and full [e] sizes. */
object k2_2 {
    /** Transform origin (0.5, 0) packed as two float bits. */
    @JvmField
    val c: Long = (java.lang.Float.floatToRawIntBits(0.5f).toLong() shl 32)

    @JvmStatic
    fun d(scope: Z0.N_2, progress: Float): Float = progress * scope.a()

    @JvmStatic
    fun e(scope: Z0.N_2, progress: Float): Float = scope.a()
}
