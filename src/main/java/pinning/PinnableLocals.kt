package pinning

/** The composition local of the enclosing pinnable item. */
object PinnableLocals {
    @JvmField
    val LOCAL = runtime.ValueLocal(null)
}
