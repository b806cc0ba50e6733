package app.holder

/** Wraps a [ProviderHolder] as a function. */
class ProviderWrapper(private val holder: ProviderHolder) : () -> Any? {
    override fun invoke(): Any? = holder.provide()
}
