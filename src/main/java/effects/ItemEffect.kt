package effects

import runtime.Effects
import ui.lazy.layout.PinnableItem

/** The effect of a pinnable item: when it leaves, its pins are released. */
class ItemEffect(@JvmField val item: PinnableItem, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = Effects.Disposable { item.onDisposed() }
}
