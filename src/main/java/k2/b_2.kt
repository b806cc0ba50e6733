package k2

object b_2 {
    /** Whether both are null or equal. */
    @JvmStatic
    fun a(a: Any?, b: Any?): Boolean = a == b
}
