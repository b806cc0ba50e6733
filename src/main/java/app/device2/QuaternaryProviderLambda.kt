/*
 * Forwards each call to QuaternaryProviderSource.provide; nothing is cached here.
 */
package app.device2

object QuaternaryProviderLambda : () -> Any? {
    override fun invoke(): Any? = QuaternaryProviderSource.provide()
}
