/*
 * Forwards each call to TertiaryProviderSource.provide; nothing is cached here.
 */
package app.device2

object TertiaryProviderLambda : () -> Any? {
    override fun invoke(): Any? = TertiaryProviderSource.provide()
}
