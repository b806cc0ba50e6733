package app.safety

object SafeCall {
    /** [block]'s value, or what it throws, as a result. */
    @JvmStatic
    fun capture(block: () -> Any?): Result<Any?> = runCatching { block() }
}
