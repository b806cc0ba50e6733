package lambdas

import runtime.ComposerImpl
import runtime.Slots

/** Composable lambdas remembered in the composition. */
object ComposableLambdas {
    /**
     * The lambda remembered at this place of [composer]: the same instance on every pass (its
     * callers compare it), running the latest [block] it was given. [key] names the call site.
     */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Any?): Any {
        val impl = composer as ComposerImpl
        var remembered = impl.rememberedValue()
        if (remembered === Slots.EMPTY) {
            remembered = RememberedLambda(key, block)
            impl.updateRememberedValue(remembered)
        } else {
            (remembered as RememberedLambda).block = block
        }
        return remembered
    }

    /** A remembered composable lambda of two or three arguments (with or without a scope). */
    @Suppress("UNCHECKED_CAST")
    class RememberedLambda(@JvmField val key: Int, @JvmField var block: Any) :
        Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(composer: Any?, changed: Any?): Any? =
            (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)

        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
            (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
    }
}
