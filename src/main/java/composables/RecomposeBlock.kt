/*
 * Calls lazyLayout again with its stored property, modifier, state and content, so a restarted
 * composition repeats the same call.
 */
package composables

import kotlin.reflect.KProperty0
import ui.lazy.layout.LayoutState
import ui.lazy.layout.LazyLayoutComposables

/** Runs the lazy layout again with the arguments it was called with. */
class RecomposeBlock(
    @JvmField val property: KProperty0<*>,
    @JvmField val modifier: ui.Modifier,
    @JvmField val state: LayoutState,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // The saved changed flags are passed on with their lowest bit set, through G0.b_2.k.
        LazyLayoutComposables.lazyLayout(property, modifier, state, content, composer as runtime.Composer, G0.b_2.k(changed or 1))
        return Unit
    }
}
