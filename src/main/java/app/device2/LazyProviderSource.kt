package app.device2

/** Gives a value from the provider set at start; null while none is set. */
object LazyProviderSource {
    @JvmField
    var provider: (() -> Any?)? = null

    @JvmStatic
    fun provide(): Any? = provider?.invoke()
}
