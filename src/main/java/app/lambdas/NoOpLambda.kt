/*
 * Accepts any single argument, does nothing, and returns Unit.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

@Suppress("ImplicitUnitReturnType")
object NoOpLambda : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
