package results

/** Tags that a call ends with. */
object ResultTags {
    @JvmField
    val CANCELLED = Any()
}
