package F

/** Turns a result into its value, or null when it failed. */
object e_2 {
    @JvmStatic
    fun d(result: Result<Any?>): Any? = result.getOrNull()
}
