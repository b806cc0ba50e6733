package restore

import saveable.SaveableHolder
import saveable.StateRegistry
import ui.lazy.layout.ItemStateHolder

/** Restores the lazy layout's state holder over the parent [registry] and the wrapped [store]. */
class RestoreLambda(@JvmField val kind: Int, @JvmField val registry: StateRegistry?, @JvmField val store: SaveableHolder) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(restored: Any?): Any? = ItemStateHolder(registry, store, restored as Map<String, List<Any?>>?)
}
