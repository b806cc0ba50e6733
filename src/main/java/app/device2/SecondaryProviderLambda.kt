/*
 * Forwards each call to SecondaryProviderSource.provide; nothing is cached here.
 */
package app.device2

object SecondaryProviderLambda : () -> Any? {
    override fun invoke(): Any? = SecondaryProviderSource.provide()
}
