package saveable

/** The composition local of the saveable-state registry. */
object RegistryLocals {
    @JvmField
    val LOCAL = runtime.ValueLocal(null)
}
