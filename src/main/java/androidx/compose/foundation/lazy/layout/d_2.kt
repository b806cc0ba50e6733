package androidx.compose.foundation.lazy.layout

import kotlin.reflect.KProperty0
import providers.ProviderLambda
import saveable.SaveableHolder
import ui.lazy.layout.LazyItemKeyCache

/**
 * The lazy layout's body under its state holder: remembers the item content cache over the holder,
 * whose items come from the current item provider in [providerState].
 */
class d_2(
    @JvmField val state: Any?,
    @JvmField val modifier: Any?,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val providerState: Q0.p_2
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(holder: Any?, composer: Any?, changed: Any?): Any? {
        val impl = composer as runtime.ComposerImpl
        if (impl.rememberedValue() === runtime.Slots.EMPTY) {
            val provider = object : ProviderLambda {
                override fun invoke(): Any? = (providerState.value as KProperty0<*>).get()
            }
            impl.updateRememberedValue(LazyItemKeyCache(holder as SaveableHolder, provider))
        }
        return Unit
    }
}
