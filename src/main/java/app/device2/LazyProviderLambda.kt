/*
 * Forwards each call to LazyProviderSource.provide; nothing is cached here.
 */
package app.device2

object LazyProviderLambda : () -> Any? {
    override fun invoke(): Any? = LazyProviderSource.provide()
}
